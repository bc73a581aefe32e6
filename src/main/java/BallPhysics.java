/**
 * Moves the tennis ball in fixed-point numbers where 4096 stands for one, and settles what happens
 * when it meets a player, the ground, the net or a wall. Each step, update first calls
 * applyForces, which rebuilds acceleration from air drag, TennisGame.gravity and drag, then moves
 * velocity and position and records prevZ. checkCollisions reads and writes the ball returned by
 * TennisGame.ball(game). It applies hits by the human and the opponent, bounces the ball on the
 * ground, and reports out, net and wall events by throwing, leaving the reaction to the caller.
 * Its net test compares position.z with prevZ, so it reflects the latest move only when it follows
 * update; computeBounceAngle supplies the opponent's return direction.
 */
class BallPhysics {

    // ----------------------------------------------------------
    // Ball fields
    // ----------------------------------------------------------
    FixedVector velocity;
    /**
     * Rebuilt from nothing by applyForces on every update, so values set here between steps are
     * overwritten.
     */
    FixedVector acceleration;
    /**
     * y is height: the ground test fires at y <= 0, and hits use height bands split at 1200 and
     * ending at 1800.
     */
    FixedVector position;
    /**
     * Extra acceleration added on every step, on top of air drag and TennisGame.gravity.
     */
    FixedVector drag;
    /**
     * Z before the latest move in update; the net test needs it on the other side of the net from
     * position.z.
     */
    int prevZ;
    /**
     * Copy of the hitter's shotAngle and shotPower while a hit is being applied.
     */
    int shotAngle;
    /**
     * Each axis of the human hit velocity becomes v + v * shotPower / 16; the human hit branches
     * clear it back to 0 once applied.
     */
    int shotPower;

    /**
     * Gives access to players, court data, settings and alerts; every caught failure here is
     * reported through game.showAlert.
     */
    private final TennisGame game;

    // ----------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------
    BallPhysics(TennisGame gameRef) {
        this.game = gameRef;   
        try {
            reset();
        } catch (Throwable e) {
            game.showAlert("BALL const==" + e);
        }
    }

    // ----------------------------------------------------------
    void reset() {
        // Replaces each vector with a new object rather than zeroing the old ones in place, and
        // clears the shot values; any failure is dropped without an alert.
        try {
            // Start at x = 0, y = 0, z = -2048
            position = new FixedVector(0, 0, -2048);
            velocity = new FixedVector();
            acceleration = new FixedVector();
            drag     = new FixedVector();
            shotAngle    = 0;
            shotPower    = 0;
        } catch (Throwable e) {}
    }

    // ----------------------------------------------------------
    // Angle of the opponent's return shot, turned towards a court
    // corner by an amount that depends on the difficulty
    // ----------------------------------------------------------
    int computeBounceAngle() {
        // Builds two directions from the opponent: target towards the human, and corner towards a
        // court corner. It starts from the negated angle between target and the X axis, then
        // shifts it by the part of the target-to-corner angle that game.difficulty selects.
        // Difficulty 0, 1 and 2 give a quarter, a half and three quarters; any other value takes
        // the whole angle. The sign of the shift depends on which X half the human stands on.
        try {
            // Direction from players[opponentIndex] to players[playerIndex].
            FixedVector target        = new FixedVector(game.players[TennisGame.playerIndex(game)].position);
            target.subtract(game.players[TennisGame.opponentIndex(game)].position);

            int  baseAngle;
            int  cornerAngle;

            // courtPositions[5][0] splits the court in X, the same split the ground check uses.
            // The corner chosen, courtPositions[1] or [2], lies on the half away from
            // players[playerIndex].
            if (game.players[TennisGame.playerIndex(game)].position.x > TennisGame.courtPositions[5][0]) {

                // corner runs from the opponent to courtPositions[1]; this corner and the sign of
                // the shift below are all that differ from the other branch.
                FixedVector corner  = new FixedVector(TennisGame.courtPositions[1][0], TennisGame.courtPositions[1][1], TennisGame.courtPositions[1][2]);
                corner.subtract(game.players[TennisGame.opponentIndex(game)].position);

                cornerAngle = target.angleTo(corner);

                FixedVector refDir = new FixedVector(4096, 0, 0);   // unit on X
                baseAngle = -target.angleTo(refDir);

                // higher difficulty applies more of the turn towards the corner
                switch (game.difficulty) {
                    // Integer math multiplies before dividing: cornerAngle 10 at difficulty 2 gives
                    // 10 * 3 / 4 = 7. With baseAngle -30 and cornerAngle 40, difficulty 1 yields
                    // -30 - 20 = -50.
                    case 0: baseAngle = baseAngle - cornerAngle * 1 / 4; break;
                    case 1: baseAngle = baseAngle - cornerAngle * 1 / 2; break;
                    case 2: baseAngle = baseAngle - cornerAngle * 3 / 4; break;
                    // Any difficulty outside 0 to 2, negative values included, applies the full
                    // cornerAngle: baseAngle -30 and cornerAngle 40 give -70.
                    default: baseAngle = baseAngle - cornerAngle;         break;
                }

                target   = null;
                refDir   = null;

            } else {

                // Branch for the human on the lower X half or exactly on the split: the corner is
                // courtPositions[2] and cornerAngle is added instead of subtracted.
                FixedVector corner = new FixedVector(TennisGame.courtPositions[2][0], TennisGame.courtPositions[2][1], TennisGame.courtPositions[2][2]);
                corner.subtract(game.players[TennisGame.opponentIndex(game)].position);

                cornerAngle = target.angleTo(corner);

                baseAngle  = -target.angleTo(new FixedVector(4096, 0, 0));

                // higher difficulty applies more of the turn towards the corner
                switch (game.difficulty) {
                    // Same fractions as the other branch with the opposite sign: baseAngle -30 and
                    // cornerAngle 40 at difficulty 0 give -30 + 40 * 1 / 4 = -20.
                    case 0: baseAngle = baseAngle + cornerAngle * 1 / 4; break;
                    case 1: baseAngle = baseAngle + cornerAngle * 1 / 2; break;
                    case 2: baseAngle = baseAngle + cornerAngle * 3 / 4; break;
                    default: baseAngle = baseAngle + cornerAngle;         break;
                }

                target = null;
                corner = null;
            }

            return baseAngle;

        } catch (Throwable e) {
            game.showAlert("ball file angle==" + e);
            // The caller still receives an angle after a failure, so the return shot goes ahead in
            // a fixed direction.
            return 1;
        }
    }

    // ----------------------------------------------------------
    // Check all collision types for ball vs players, ground, walls
    // ----------------------------------------------------------
    void checkCollisions()
        throws WallZCollision, WallXCollision, CollisionException, CollisionOutside {

        // ----------------------------------------------------------
        // Collision with the human player
        // ----------------------------------------------------------
        try {
            // Contact with players[playerIndex] needs three things: the ball moving towards
            // negative Z, within 350 of the player in Z either way, and no higher than 1800.
            if (TennisGame.ball(game).velocity.z < 0
                    && FixedMath.abs(TennisGame.ball(game).position.z - game.players[TennisGame.playerIndex(game)].position.z) < 350
                    && TennisGame.ball(game).position.y <= 1800) {


                // The contact zone is split by height. At or below 1200 the ball must also be
                // within 400 in X on one side of the player, with the swing animation for that
                // side. Above 1200 only swing animation 3 is checked, and X is ignored.
                if (TennisGame.ball(game).position.y <= 1200) {

                    // LOW ball on the right side of the player
                     if (game.players[TennisGame.playerIndex(game)].position.x - TennisGame.ball(game).position.x >= 0
                              && game.players[TennisGame.playerIndex(game)].position.x - TennisGame.ball(game).position.x < 400) {

                        // A hit counts only while the swing runs: animation 1 is selected and
                        // playerFrame lies strictly between 0 and frameCount, so with frameCount 6
                        // frames 1 to 5 connect. This window covers ball.x from player.x - 399 up
                        // to player.x itself.
                        if (TennisGame.playerAnimations(game).getSelectedIndex() == 1
                                && game.playerFrame > 0
                                && game.playerFrame < TennisGame.playerAnimations(game).getSelected().frameCount) {

                            // vibration set to ON
                            if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                                TennisGame.canvasOf(game).vibrateHit();
                            }

                            // The hit restarts the rally state and sets hitSide 0, so the next
                            // ground bounce is judged against the Z band that starts at
                            // courtPositions[7].
                            TennisGame.resetRally(game);
                            TennisGame.setHitSide(game, (byte) 0);

                            // Transfer the player's shot to the ball

                            TennisGame.ball(game).shotAngle = game.players[TennisGame.playerIndex(game)].shotAngle;
                            TennisGame.ball(game).shotPower = game.players[TennisGame.playerIndex(game)].shotPower;

                            // The player's values are cleared once copied, so a later contact
                            // cannot apply the same shot again.
                            game.players[TennisGame.playerIndex(game)].shotAngle = 0;
                            game.players[TennisGame.playerIndex(game)].shotPower = 0;

                            // Starts from targetFor's vector for the ball position. The next step
                            // scales every axis by 1 + shotPower / 16, so shotPower 8 gives 1.5 times and
                            // shotPower 0 leaves it as is.
                            TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                            game.players[TennisGame.playerIndex(game)].position.angleTo(game.players[TennisGame.opponentIndex(game)].position);

                            // Scale velocity by shotPower / 16

                            TennisGame.ball(game).velocity.set(
                                TennisGame.ball(game).velocity.x + TennisGame.ball(game).velocity.x * TennisGame.ball(game).shotPower / 16,
                                TennisGame.ball(game).velocity.y + TennisGame.ball(game).velocity.y * TennisGame.ball(game).shotPower / 16,
                                TennisGame.ball(game).velocity.z + TennisGame.ball(game).velocity.z * TennisGame.ball(game).shotPower / 16);

                            // Apply sideways spin

                            int totalSpeed = TennisGame.ball(game).velocity.length();
                            // X and Z are rebuilt from the full 3D length at angle 90 - 2 * shotAngle,
                            // while Y is kept. shotAngle 0 gives X = 0 and Z = totalSpeed. shotAngle 15
                            // gives angle 60: about half the speed in X and 0.87 of it in Z.
                            TennisGame.ball(game).velocity.setX(totalSpeed * FixedMath.cos(90 - 2 * TennisGame.ball(game).shotAngle) / 4096);
                            TennisGame.ball(game).velocity.setZ(totalSpeed * FixedMath.sin(90 - 2 * TennisGame.ball(game).shotAngle) / 4096);

                            // After the turn, velocity.z is positive whenever the sine term is, as
                            // with shotAngle 0. That fails the human contact test, which needs
                            // velocity.z < 0, and lets the opponent test, which needs velocity.z >
                            // 0, take over.
                            TennisGame.ball(game).shotAngle = 0;
                            TennisGame.ball(game).shotPower = 0;
                            // The ball is snapped to a fixed spot next to the player, 350 lower in
                            // X and 100 further in Z, whatever the exact contact point was.
                            TennisGame.ball(game).position.x = game.players[TennisGame.playerIndex(game)].position.x - 350;
                            TennisGame.ball(game).position.z = game.players[TennisGame.playerIndex(game)].position.z + 100;
                        }

                    } 
                    // LOW ball on the left side of the player
                    else if (game.players[TennisGame.playerIndex(game)].position.x - TennisGame.ball(game).position.x <= 0
                              && game.players[TennisGame.playerIndex(game)].position.x - TennisGame.ball(game).position.x > -400) {

                        // Mirror of the first window: ball.x from player.x up to player.x + 399
                        // with swing animation 2. When ball.x equals player.x the first window has
                        // already matched, so this one is not tried.
                        if (TennisGame.playerAnimations(game).getSelectedIndex() == 2
                                && game.playerFrame > 0
                                && game.playerFrame < TennisGame.playerAnimations(game).getSelected().frameCount) {

                            // vibration set to ON
                            if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                                TennisGame.canvasOf(game).vibrateHit();
                            }

                            TennisGame.resetRally(game);
                            TennisGame.setHitSide(game, (byte) 0);

                            // Transfer the player's shot to the ball

                            TennisGame.ball(game).shotAngle = game.players[TennisGame.playerIndex(game)].shotAngle;
                            TennisGame.ball(game).shotPower = game.players[TennisGame.playerIndex(game)].shotPower;

                            game.players[TennisGame.playerIndex(game)].shotAngle = 0;
                            game.players[TennisGame.playerIndex(game)].shotPower = 0;

                            TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                            game.players[TennisGame.playerIndex(game)].position.angleTo(game.players[TennisGame.opponentIndex(game)].position);

                            // Scale velocity by shotPower / 16

                            TennisGame.ball(game).velocity.set(
                                TennisGame.ball(game).velocity.x + TennisGame.ball(game).velocity.x * TennisGame.ball(game).shotPower / 16,
                                TennisGame.ball(game).velocity.y + TennisGame.ball(game).velocity.y * TennisGame.ball(game).shotPower / 16,
                                TennisGame.ball(game).velocity.z + TennisGame.ball(game).velocity.z * TennisGame.ball(game).shotPower / 16);

                            // Apply sideways spin

                            int shotSpeed = TennisGame.ball(game).velocity.length();
                            // Same turn of 90 - 2 * shotAngle as the other low side; only the snap
                            // position below differs.
                            TennisGame.ball(game).velocity.setX(shotSpeed * FixedMath.cos(90 - 2 * TennisGame.ball(game).shotAngle) / 4096);
                            TennisGame.ball(game).velocity.setZ(shotSpeed * FixedMath.sin(90 - 2 * TennisGame.ball(game).shotAngle) / 4096);

                            TennisGame.ball(game).shotAngle = 0;
                            TennisGame.ball(game).shotPower = 0;
                            // Snapped 350 higher in X than the player, the mirror of the other low
                            // side.
                            TennisGame.ball(game).position.x = game.players[TennisGame.playerIndex(game)].position.x + 350;
                            TennisGame.ball(game).position.z = game.players[TennisGame.playerIndex(game)].position.z + 100;
                        }
                    }

                } else { // HIGH ball

                    // High balls, above 1200 and up to 1800, need only swing animation 3 in
                    // progress; the ball's X offset from the player is not checked.
                    if (TennisGame.playerAnimations(game).getSelectedIndex() == 3
                            && game.playerFrame > 0
                            && game.playerFrame < TennisGame.playerAnimations(game).getSelected().frameCount) {

                        // vibration set to ON
                        if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                            TennisGame.canvasOf(game).vibrateHit();
                        }

                        TennisGame.resetRally(game);
                        TennisGame.setHitSide(game, (byte) 0);

                        // Transfer the player's shot to the ball

                        TennisGame.ball(game).shotAngle = game.players[TennisGame.playerIndex(game)].shotAngle;
                        TennisGame.ball(game).shotPower = game.players[TennisGame.playerIndex(game)].shotPower;

                        game.players[TennisGame.playerIndex(game)].shotAngle = 0;
                        game.players[TennisGame.playerIndex(game)].shotPower = 0;

                        TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                        game.players[TennisGame.playerIndex(game)].position.angleTo(game.players[TennisGame.opponentIndex(game)].position);

                        // Scale velocity by shotPower / 16

                        TennisGame.ball(game).velocity.set(
                            TennisGame.ball(game).velocity.x + TennisGame.ball(game).velocity.x * TennisGame.ball(game).shotPower / 16,
                            TennisGame.ball(game).velocity.y + TennisGame.ball(game).velocity.y * TennisGame.ball(game).shotPower / 16,
                            TennisGame.ball(game).velocity.z + TennisGame.ball(game).velocity.z * TennisGame.ball(game).shotPower / 16);

                        // Apply sideways spin

                        int speedTotal = TennisGame.ball(game).velocity.length();
                        // High shots turn three times as far per unit of shotAngle as low ones; shotAngle
                        // 10 gives angle 60.
                        TennisGame.ball(game).velocity.setX(speedTotal * FixedMath.cos(90 - 3 * TennisGame.ball(game).shotAngle) / 4096);
                        TennisGame.ball(game).velocity.setZ(speedTotal * FixedMath.sin(90 - 3 * TennisGame.ball(game).shotAngle) / 4096);

                        TennisGame.ball(game).shotAngle = 0;
                        TennisGame.ball(game).shotPower = 0;
                        TennisGame.ball(game).position.x = game.players[TennisGame.playerIndex(game)].position.x + 150;
                        // Besides the X and Z snap, a high hit also resets the height to 1700.
                        TennisGame.ball(game).position.y = 1700;
                        TennisGame.ball(game).position.z = game.players[TennisGame.playerIndex(game)].position.z + 100;
                    }
                }
            }

        } catch (Throwable e) {
            // A failure in the human section is reported, and the opponent, ground, net and wall
            // checks still run in the same call.
            game.showAlert("collision with player==" + e);
        }

        // ----------------------------------------------------------
        // Collision with AI opponent
        // ----------------------------------------------------------
        try {
            // Mirror of the human test for the opponent. The ball must move towards positive Z,
            // sit at most 349 before the opponent in Z and not past it, and be strictly below
            // 1800. Unlike the human test, a ball exactly at 1800 is not hit.
            if (TennisGame.ball(game).velocity.z > 0
                    && game.players[TennisGame.opponentIndex(game)].position.z - TennisGame.ball(game).position.z < 350
                    && game.players[TennisGame.opponentIndex(game)].position.z - TennisGame.ball(game).position.z >= 0
                    && TennisGame.ball(game).position.y < 1800) {


                // Strictly below 1200 counts as low here, while the human side treats 1200 itself
                // as low.
                if (TennisGame.ball(game).position.y < 1200) {

                    // Same X windows as for the human, but here the side with ball.x at or below
                    // opponent.x needs animation 2 and the other side animation 1, the reverse of
                    // the human's numbering.
                    if (game.players[TennisGame.opponentIndex(game)].position.x - TennisGame.ball(game).position.x >= 0
                            && game.players[TennisGame.opponentIndex(game)].position.x - TennisGame.ball(game).position.x < 400) {

                        if (TennisGame.opponentAnimations(game).getSelectedIndex() == 2
                                && game.opponentFrame > 0
                                && game.opponentFrame < TennisGame.opponentAnimations(game).getSelected().frameCount) {

                            // vibration set to ON
                            if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                                TennisGame.canvasOf(game).vibrateHit();
                            }

                            TennisGame.resetRally(game);
                            // hitSide 1 marks an opponent hit, so the next ground bounce is judged
                            // against the Z band that ends at courtPositions[7].
                            TennisGame.setHitSide(game, (byte) 1);

                            // Transfer the opponent's shot to the ball

                            TennisGame.ball(game).shotAngle = game.players[TennisGame.opponentIndex(game)].shotAngle;
                            TennisGame.ball(game).shotPower = game.players[TennisGame.opponentIndex(game)].shotPower;

                            game.players[TennisGame.opponentIndex(game)].shotAngle = 0;
                            game.players[TennisGame.opponentIndex(game)].shotPower = 0;

                            // Only the length of targetFor's vector survives in X and Z; the
                            // direction comes from computeBounceAngle, and Y keeps targetFor's
                            // value.
                            TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                            // AI return angle

                            int aiAngle = computeBounceAngle();

                            // hitPower is the full 3D length, Y included, so X and Z together get
                            // all of it. For velocity (0, 3000, 4000) the length is 5000, and an
                            // angle whose cosine is 0 gives X 0 and Z 5000 while Y stays 3000.
                            int hitPower = TennisGame.ball(game).velocity.length();

                            TennisGame.ball(game).velocity.x = hitPower * FixedMath.cos(aiAngle) / 4096;
                            TennisGame.ball(game).velocity.z = hitPower * FixedMath.sin(aiAngle) / 4096;
                            // Snapped 350 lower in X and 100 further in Z than the opponent, the
                            // same offsets the human branch uses for this side.
                            TennisGame.ball(game).position.x = game.players[TennisGame.opponentIndex(game)].position.x - 350;
                            TennisGame.ball(game).position.z = game.players[TennisGame.opponentIndex(game)].position.z + 100;
                        }

                    } else if (game.players[TennisGame.opponentIndex(game)].position.x - TennisGame.ball(game).position.x <= 0
                                 && game.players[TennisGame.opponentIndex(game)].position.x - TennisGame.ball(game).position.x > -400) {

                        // Ball at or above opponent.x, within 399, needs animation 1 here.
                        if (TennisGame.opponentAnimations(game).getSelectedIndex() == 1
                                && game.opponentFrame > 0
                                && game.opponentFrame < TennisGame.opponentAnimations(game).getSelected().frameCount) {

                            // vibration set to ON
                            if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                                TennisGame.canvasOf(game).vibrateHit();
                            }

                            TennisGame.resetRally(game);
                            TennisGame.setHitSide(game, (byte) 1);

                            // Transfer the opponent's shot to the ball

                            TennisGame.ball(game).shotAngle = game.players[TennisGame.opponentIndex(game)].shotAngle;
                            TennisGame.ball(game).shotPower = game.players[TennisGame.opponentIndex(game)].shotPower;

                            game.players[TennisGame.opponentIndex(game)].shotAngle = 0;
                            game.players[TennisGame.opponentIndex(game)].shotPower = 0;

                            TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                            int aiAngle = computeBounceAngle();

                            int aiPower = TennisGame.ball(game).velocity.length();

                            TennisGame.ball(game).velocity.x = aiPower * FixedMath.cos(aiAngle) / 4096;
                            TennisGame.ball(game).velocity.z = aiPower * FixedMath.sin(aiAngle) / 4096;
                            TennisGame.ball(game).shotAngle = 0;
                            TennisGame.ball(game).shotPower = 0;
                            TennisGame.ball(game).position.x = game.players[TennisGame.opponentIndex(game)].position.x + 350;
                            TennisGame.ball(game).position.z = game.players[TennisGame.opponentIndex(game)].position.z + 100;
                        }
                    }

                } else { // HIGH ball

                    // High opponent hits need animation 3 and ignore X, like the human's, but the
                    // height is left unchanged.
                    if (TennisGame.opponentAnimations(game).getSelectedIndex() == 3
                            && game.opponentFrame > 0
                            && game.opponentFrame < TennisGame.opponentAnimations(game).getSelected().frameCount) {

                        // vibration set to ON
                        if (((SettingsScreen) TennisGame.canvasOf(game).screens[11]).vibrationOn == true) {
                            TennisGame.canvasOf(game).vibrateHit();
                        }

                        TennisGame.resetRally(game);
                        TennisGame.setHitSide(game, (byte) 1);

                        // Transfer the opponent's shot to the ball

                        TennisGame.ball(game).shotAngle = game.players[TennisGame.opponentIndex(game)].shotAngle;
                        TennisGame.ball(game).shotPower = game.players[TennisGame.opponentIndex(game)].shotPower;

                        game.players[TennisGame.opponentIndex(game)].shotAngle = 0;
                        game.players[TennisGame.opponentIndex(game)].shotPower = 0;

                        TennisGame.ball(game).velocity.copy(TennisGame.targetFor(game, TennisGame.ball(game).position));

                        int aiAngle = computeBounceAngle();

                        int aiHighPower = TennisGame.ball(game).velocity.length();

                        TennisGame.ball(game).velocity.x = aiHighPower * FixedMath.cos(aiAngle) / 4096;
                        TennisGame.ball(game).velocity.z = aiHighPower * FixedMath.sin(aiAngle) / 4096;
                        // Snapped 150 higher in X and 100 further in Z than the opponent.
                        TennisGame.ball(game).position.x = game.players[TennisGame.opponentIndex(game)].position.x + 150;
                        TennisGame.ball(game).position.z = game.players[TennisGame.opponentIndex(game)].position.z + 100;
                    }
                }
            }
        } catch (Throwable e) {
            // Reported like the human section; the ground, net and wall checks still follow.
            game.showAlert("collision with opponent==" + e);
        }

        // ----------------------------------------------------------
        // Collision with the ground
        // ----------------------------------------------------------
        try {
            // A ground contact is any step that ends at or below height 0.
            if (TennisGame.ball(game).position.y <= 0) {

                // Height is clamped to 0, then velocity is scaled by per-surface percentages
                // picked by surfaceIndex, and Y also flips sign. With bounceScaleY 60, velocity.y
                // -1000 becomes 600 upwards; with bounceScaleX 80, velocity.z 2000 becomes 1600.
                TennisGame.ball(game).position.y = 0;

                // Bounce in X: scaled by the surface's percentage

                TennisGame.ball(game).velocity.x = TennisGame.bounceScaleX()[game.surfaceIndex] * TennisGame.ball(game).velocity.x / 100;

                // Bounce in Y: reversed and scaled by the surface's percentage

                TennisGame.ball(game).velocity.y = -TennisGame.bounceScaleY()[game.surfaceIndex] * TennisGame.ball(game).velocity.y / 100;

                // Bounce in Z: same scale as X

                TennisGame.ball(game).velocity.z = TennisGame.bounceScaleX()[game.surfaceIndex] * TennisGame.ball(game).velocity.z / 100;

                // If the human is not mid-swing and the bounce sends the ball towards negative Z,
                // the human's delay is cleared and findPlayerShot runs.
                if (game.playerFrame == 0 && TennisGame.ball(game).velocity.z < 0) {
                    game.playerDelay = 0;
                    TennisGame.findPlayerShot(game);
                }

                // Phase 3 skips the in-or-out checks and the setHitSide changes entirely.
                if (TennisGame.phase(game) != 3) {

                    // With serveNumber 0, the allowed box is one X half by one Z band. hitSide 0
                    // uses Z from courtPositions[7] to [9], hitSide 1 from [5] to [7]. The X half
                    // is [1] to [5] or [5] to [2], and hitSide 1 takes the opposite half for the
                    // same courtHalf.
                    if (TennisGame.serveNumber(game) == 0) {

                        if (TennisGame.hitSide(game) == 0) {

                            // courtHalf values other than 0 and 1 skip the box test, yet hitSide
                            // still changes below.
                            if (TennisGame.courtHalf(game) == 0) {

                                // Bounds are inclusive: a bounce exactly on courtPositions[5][0]
                                // or [9][2] is in, and any coordinate past a bound throws.
                                if (TennisGame.ball(game).position.x < TennisGame.courtPositions[1][0]
                                        || TennisGame.ball(game).position.x > TennisGame.courtPositions[5][0]
                                        || TennisGame.ball(game).position.z < TennisGame.courtPositions[7][2]
                                        || TennisGame.ball(game).position.z > TennisGame.courtPositions[9][2]) {
                                    // Throwing leaves before setHitSide, so an out bounce keeps
                                    // hitSide as it was.
                                    throw new CollisionOutside(game);
                                }

                            } else if (TennisGame.courtHalf(game) == 1) {

                                if (TennisGame.ball(game).position.x < TennisGame.courtPositions[5][0]
                                        || TennisGame.ball(game).position.x > TennisGame.courtPositions[2][0]
                                        || TennisGame.ball(game).position.z < TennisGame.courtPositions[7][2]
                                        || TennisGame.ball(game).position.z > TennisGame.courtPositions[9][2]) {
                                    throw new CollisionOutside(game);
                                }
                            }
                            // A bounce inside the box sets hitSide 1 after hitSide 0, and 0
                            // after hitSide 1.
                            TennisGame.setHitSide(game, (byte) 1);

                        } else if (TennisGame.hitSide(game) == 1) {

                            if (TennisGame.courtHalf(game) == 0) {

                                if (TennisGame.ball(game).position.x < TennisGame.courtPositions[5][0]
                                        || TennisGame.ball(game).position.x > TennisGame.courtPositions[2][0]
                                        || TennisGame.ball(game).position.z < TennisGame.courtPositions[5][2]
                                        || TennisGame.ball(game).position.z > TennisGame.courtPositions[7][2]) {
                                    throw new CollisionOutside(game);
                                }

                            } else if (TennisGame.courtHalf(game) == 1) {

                                if (TennisGame.ball(game).position.x < TennisGame.courtPositions[1][0]
                                        || TennisGame.ball(game).position.x > TennisGame.courtPositions[5][0]
                                        || TennisGame.ball(game).position.z < TennisGame.courtPositions[5][2]
                                        || TennisGame.ball(game).position.z > TennisGame.courtPositions[7][2]) {
                                    throw new CollisionOutside(game);
                                }
                            }
                            TennisGame.setHitSide(game, (byte) 0);
                        }

                    } else {

                        // After the serve the box widens to the full X span from courtPositions[1]
                        // to [2]; hitSide 0 takes Z from [7] to [13] and hitSide 1 from [1] to
                        // [7].
                        if (TennisGame.hitSide(game) == 0) {

                            if (TennisGame.ball(game).position.x < TennisGame.courtPositions[1][0]
                                    || TennisGame.ball(game).position.x > TennisGame.courtPositions[2][0]
                                    || TennisGame.ball(game).position.z < TennisGame.courtPositions[7][2]
                                    || TennisGame.ball(game).position.z > TennisGame.courtPositions[13][2]) {
                                throw new CollisionOutside(game);
                            }
                            TennisGame.setHitSide(game, (byte) 1);

                        } else if (TennisGame.hitSide(game) == 1) {

                            if (TennisGame.ball(game).position.x < TennisGame.courtPositions[1][0]
                                    || TennisGame.ball(game).position.x > TennisGame.courtPositions[2][0]
                                    || TennisGame.ball(game).position.z < TennisGame.courtPositions[1][2]
                                    || TennisGame.ball(game).position.z > TennisGame.courtPositions[7][2]) {
                                throw new CollisionOutside(game);
                            }
                            TennisGame.setHitSide(game, (byte) 0);
                        }
                    }
                }

                // A ground contact ends the call here, so the net and wall tests are skipped for
                // this step even when the bounce is in.
                return;
            }

        } catch (CollisionOutside e) {
            // Only CollisionOutside reaches the caller; any other failure in the ground section is
            // reported, and the net and wall tests then run.
            throw e;
        } catch (Throwable e) {
            game.showAlert("collision with ground==" + e);
        }

        // ----------------------------------------------------------
        // Net collision — ball crosses Z of net position
        // ----------------------------------------------------------
        if (((TennisGame.ball(game).position.z >= TennisGame.courtPositions[16][2] && TennisGame.ball(game).prevZ < TennisGame.courtPositions[16][2] && TennisGame.ball(game).velocity.z > 0)
                || (TennisGame.ball(game).position.z <= TennisGame.courtPositions[16][2] && TennisGame.ball(game).prevZ > TennisGame.courtPositions[16][2] && TennisGame.ball(game).velocity.z < 0))
                && TennisGame.ball(game).position.y < TennisGame.courtPositions[17][1]) {
            // The net counts when position.z reached or passed courtPositions[16][2] this step,
            // coming from prevZ on the other side in the direction velocity.z points, while the
            // ball is below courtPositions[17][1]. With the net at Z 0, prevZ -30, z 10 and
            // positive velocity.z, a low ball throws. Ending exactly on the net's Z counts in
            // either direction.
            throw new CollisionException(game);
        }

        // ----------------------------------------------------------
        // Wall collisions — ball hits boundary edges
        // ----------------------------------------------------------
        if (TennisGame.ball(game).position.x < TennisGame.courtPositions[20][0]) {
            // The ball is put 1 unit inside the wall before throwing, and velocity is left to the
            // caller. The tests run in order low X, high X, low Z, high Z, and at most one fires
            // per call.
            TennisGame.ball(game).position.x = TennisGame.courtPositions[20][0] + 1;
            throw new WallXCollision(game);
        }
        if (TennisGame.ball(game).position.x > TennisGame.courtPositions[23][0]) {
            TennisGame.ball(game).position.x = TennisGame.courtPositions[23][0] - 1;
            throw new WallXCollision(game);
        }
        // Z walls use the same corners, courtPositions[20] for the low side and [23] for the high
        // side, and throw WallZCollision instead.
        if (TennisGame.ball(game).position.z < TennisGame.courtPositions[20][2]) {
            TennisGame.ball(game).position.z = TennisGame.courtPositions[20][2] + 1;
            throw new WallZCollision(game);
        }
        if (TennisGame.ball(game).position.z > TennisGame.courtPositions[23][2]) {
            TennisGame.ball(game).position.z = TennisGame.courtPositions[23][2] - 1;
            throw new WallZCollision(game);
        }
    }

    // ----------------------------------------------------------
    // Advance velocity and position by the elapsed time dtms,
    // with velocity capped per axis
    // ----------------------------------------------------------
    void update(int dtms) {
        // Order matters: applyForces uses the velocity from before this step, and the new velocity
        // is then capped and used to move the position.
        try {
            applyForces();

            // Acceleration is applied as acceleration * dtms / 238 * dtms / 4096. With dtms 40 and
            // acceleration.y -4096, scaledAcceleration.y is -688 and velocity.y changes by -688 * 40 /
            // 4096 = -6 after truncation towards zero.
            FixedVector scaledAcceleration = new FixedVector(acceleration.x * dtms / 238, acceleration.y * dtms / 238, acceleration.z * dtms / 238);
            velocity.x += scaledAcceleration.x * dtms / 4096;
            velocity.y += scaledAcceleration.y * dtms / 4096;
            velocity.z += scaledAcceleration.z * dtms / 4096;

            // Only the positive direction is capped: velocity.z 30000 becomes 22528, while -30000
            // is left as it is.
            if (velocity.x >= 6144)  velocity.x = 6144;
            if (velocity.y >= 4915)  velocity.y = 4915;
            if (velocity.z >= 22528) velocity.z = 22528;

            // Saved before position changes, so the net test can see which side of the net the
            // ball came from.
            prevZ = position.z;

            // With velocity.z 4096 and dtms 40, Z moves by 40. Each axis truncates towards zero,
            // so velocity.x 100 with dtms 40 gives 4000 / 4096 = 0 and no movement.
            position.x += velocity.x * dtms / 4096;
            position.y += velocity.y * dtms / 4096;
            position.z += velocity.z * dtms / 4096;

        } catch (Throwable e) {
            game.showAlert("tenez game update==" + e);
        }
    }

    // ----------------------------------------------------------
    // Acceleration = quadratic air drag + constant game force + drag vector
    // ----------------------------------------------------------
    void applyForces() {
        // Drag per axis is -4 * v / 4096 * |v| * 100 / 4096, worked left to right in integers, so
        // v / 4096 truncates early. v 4096 gives -400 and v 2048 gives -100, while any |v| below
        // 1024 makes -4 * v / 4096 zero and adds no drag at all.
        try {
            FixedVector air_drag = new FixedVector(
                (-4 * velocity.x /4096 * FixedMath.abs(velocity.x)*100)/4096,
                (-4 * velocity.y / 4096 * FixedMath.abs(velocity.y)*100)/4096,
                (-4 * velocity.z / 4096 * FixedMath.abs(velocity.z)*100)/4096);

            // copy overwrites acceleration, so it is rebuilt from scratch every step.
            acceleration.copy(air_drag);
            acceleration.add(TennisGame.gravity);
            acceleration.add(drag);

        } catch (Throwable e) {
            game.showAlert("tenez game updateForce==" + e);
        }
    }
}
