/*
 * Runs one singles match against the computer. update steps the ball, turns the first collision of
 * each point into a score through updateScore, and calls handleInput, whose switch on matchState
 * moves the player, starts serves and swings and walks each point through its phases. paintGame
 * copies positions into courtTransform, projects them with fixed-point matrices in which 4096 is
 * 1.0, depth-sorts ball, player, net and opponent, and draws them with the scoreboard and
 * messages. Score, serve, fault and court-side state are private, and other classes reach them
 * through the static accessors. loadImages must run before the first paint, because drawing and
 * its closing initPoint call use the sprite lists it builds.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TennisGame extends ScreenBase implements Runnable {

	/**
	 * Canvas holding the key state, screens array, sound tracks and timing fields that this class
	 * reads and writes; it is set once, in the constructor.
	 */
	private GameCanvas game;

	/**
	 * Package-level static accessors such as this one give other classes the canvas, animation
	 * lists, ball physics and serve and hit state without making the fields themselves visible.
	 */
	static GameCanvas canvasOf(TennisGame game) {
		return game.game;
	}

	/**
	 * Set by updateScore when a side wins the match. While it is set, paintGame draws the result
	 * screen and starts the timer thread, and run clears it after the delay.
	 */
	boolean matchOver;
	/**
	 * Separate from the pause screen, which is game.isPaused(). updateScore sets this flag when a
	 * game is won. Movement keys before a CPU serve clear it, and so do the pause keys. While it
	 * is set, paintGame calls playTrack(3) on each frame that shows gameMessage, provided the
	 * sound volume is nonzero and a lose player exists.
	 */
	boolean paused;
	Tennis tennis;
	/**
	 * Holds playerNames[side] of the match winner. paintGame picks the lose image only when this
	 * equals "CPU", the default playerNames[1].
	 */
	String winner = null;
	private Image backgroundImage;
	private Image courtImage;
	private Image bannerImage;
	/**
	 * Decremented every frame. The banner's x offset is bannerScroll / 6, so the banner moves one
	 * pixel left every six frames and wraps when that offset reaches minus the image width.
	 */
	private int bannerScroll = 0;
	private Image netImage;
	private Image servePowerImage;
	private Image winImage;
	private Image loseImage;
	int boardNameX;
	int boardNameY;
	int setsX;
	int row1Y;
	int row2Y;
	int boardLabelY;
	int pointsTensX;
	int pointsOnesX;
	int ballX;
	int ballY;
	int ballY2;
	int courtOffsetY;
	/**
	 * Counts the 50 ms waits in run after the match ends; initMatch resets it.
	 */
	int endTicks = 0;
	/**
	 * End-of-match timer thread. run loops only while this field refers to the running thread, and
	 * paintGame replaces it only when it is null or has died.
	 */
	Thread gameThread;
	boolean running;
	private Sprite ballSprite;
	private Sprite playerServeSprite;
	private Sprite playerBackhandSprite;
	private Sprite playerForehandSprite;
	private Sprite playerSmashSprite;
	private Sprite opponentServeSprite;
	private Sprite opponentBackhandSprite;
	private Sprite opponentForehandSprite;
	private Sprite opponentSmashSprite;
	/**
	 * Top edge of the sliding scoreboard: -30 is fully hidden and 0 fully shown. paintGame moves
	 * it in steps of 2, so from -30 it reaches exactly 0 in 15 frames.
	 */
	byte bannerOffsetY = -30;
	private Sprite playerNameSprite;
	private Sprite numberSprite;
	private Image scoreboardImage;
	private SpriteList playerAnimations;
	private SpriteList opponentAnimations;

	static SpriteList playerAnimations(TennisGame game) {
		return game.playerAnimations;
	}

	static SpriteList opponentAnimations(TennisGame game) {
		return game.opponentAnimations;
	}

	/**
	 * Frame index of the selected player animation; playerDelay holds the ticks left before that
	 * frame advances. The opponent fields below work the same way. Movement keys are read only
	 * while the frame is 0 or 10.
	 */
	byte playerFrame = 0;
	byte spareByte1 = 0;
	byte playerDelay = 0;
	byte opponentFrame = 0;
	byte spareByte2 = 0;
	byte opponentDelay = 0;
	/**
	 * Predicted x and height of the ball at contact. findPlayerShot and updateOpponent both write
	 * these two fields, so each overwrites the other's prediction, and each side's positioning
	 * code reads them right after its own prediction.
	 */
	int shotX;
	int shotY;
	/**
	 * Four entries, placed from courtTransform rows 2 to 5 by initPoint. Only the entries at
	 * playerIndex (0) and opponentIndex (1) are moved or drawn.
	 */
	PlayerStats[] players = new PlayerStats[4];
	private BallPhysics ballPhysics;

	static BallPhysics ball(TennisGame game) {
		return game.ballPhysics;
	}

	/**
	 * World points (x, y, z, w) projected on every paint. Row 0 is the ball. Row 1 is its ground
	 * shadow; only x and z are ever copied into it, so its y stays 0. Row 2 is the player and row
	 * 3 the opponent, and initPoint also writes the serve positions into these two rows according
	 * to courtSide. w is 4096, which is 1.0.
	 */
	public int[][] courtTransform = { { 0, 1024, 0, 4096 }, { 0, 0, 0, 4096 }, { 3700, 0, -256, 4096 },
			{ 768, 0, 9740, 4096 }, { 4493, 0, 0, 4096 }, { 561, 0, 9740, 4096 } };

	/**
	 * 0 when the player struck the ball last, 1 when the CPU did. A bounce inside the box hands it
	 * to the other side, so a second bounce is out.
	 */
	private byte hitSide;

	static void setHitSide(TennisGame game, byte hitter) {
		game.hitSide = hitter;
	}

	static byte hitSide(TennisGame game) {
		return game.hitSide;
	}

	/**
	 * Point phase, read and changed by update and handleInput: 0 waiting to serve, 1 player's
	 * serve toss, 2 rally, 3 point over, 4 player swinging at an approaching ball, 5 CPU's serve
	 * toss, 6 match over. Phase 6 is set only by updateScore and ends with a key press that
	 * returns to screen 2.
	 */
	private byte matchState;

	static byte phase(TennisGame game) {
		return game.matchState;
	}

	/**
	 * 0 while the ball in play is a serve; initPoint and initMatch set it. It becomes 1 once
	 * resetRally runs. The point rules in update treat 0 as a serve, where the first bad ball is
	 * only a fault rather than a lost point.
	 */
	private byte serveNumber;

	static byte serveNumber(TennisGame game) {
		return game.serveNumber;
	}

	/**
	 * Called at every hit: the ball in play is no longer a serve.
	 */
	static void resetRally(TennisGame game) {
		game.serveNumber = 1;
	}

	/**
	 * True after a first-serve fault until the next outcome. initPoint leaves it unchanged, so the
	 * next serve counts as the second one and another fault becomes a double fault; initMatch
	 * clears it.
	 */
	private boolean faultPending;
	/**
	 * Side of the baseline that serves start from. With 0 the player stands at x 3200 and the
	 * opponent at x 1268; with 1 the two swap. updateScore flips it after every scored point, and
	 * initPoint resets it to 0 whenever the game score is 0-0.
	 */
	private byte courtSide;

	static byte courtHalf(TennisGame game) {
		return game.courtSide;
	}

	/**
	 * Side 0 is the player and side 1 the CPU, both here and in the score columns, in playerNames
	 * and in updateScore's side argument.
	 */
	private byte playerIndex = 0;
	private byte opponentIndex = 1;

	static byte playerIndex(TennisGame game) {
		return game.playerIndex;
	}

	static byte opponentIndex(TennisGame game) {
		return game.opponentIndex;
	}

	/**
	 * Start of the wait before a CPU serve. A negative value means the wait is not armed:
	 * handleInput stores the current time on the next state-0 frame, serves after 3000 ms and then
	 * negates the value. The initial 0 is not negative, so against it the elapsed time is already
	 * far above 3000 ms.
	 */
	private long idleStartTime;
	/**
	 * Set when the games in the current set reach 6-6. While it is set, updateScore counts row 4
	 * in single points instead of 15, 30 and 40.
	 */
	private boolean tieBreakActive;
	/**
	 * Row of score holding the games of the set in play, 1 to 3. updateScore sets it to -1 when
	 * the match ends.
	 */
	private byte currentSet;
	/**
	 * Match length as a best-of count: (setsToWin + 1) / 2 sets win, so the default 3 needs 2.
	 * score has game rows for three sets only, and currentSet indexes them.
	 */
	public byte setsToWin;
	// rows: 0 = who serves, 1-3 = games per set, 4 = points of the current game, 5 = sets won
	private byte[][] score = { { 1, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
	int playerFrameWidth;
	int playerServeHeight;
	int playerBackhandHeight;
	int playerForehandHeight;
	int playerSmashHeight;
	int opponentFrameWidth;
	int opponentServeHeight;
	int opponentBackhandHeight;
	int opponentForehandHeight;
	int opponentSmashHeight;
	int nameFrameWidth;
	int nameFrameHeight;
	/**
	 * Seven rows: the six courtTransform rows plus row 6, a copy of courtPositions[16] on the net
	 * line, which gives the net a depth for sorting against the ball and players.
	 */
	Matrix courtMatrix = new Matrix(7, 4);
	Matrix positionMatrix = new Matrix(courtPositions);
	/**
	 * viewMatrix maps projected points to pixels and projMatrix holds the camera transform.
	 * paintGame rewrites the entries of both that it uses on every frame.
	 */
	Matrix viewMatrix = new Matrix(4);
	Matrix projMatrix = new Matrix(4);
	/**
	 * updateScore builds its messages from these names. The on-court label for the player uses the
	 * name chosen on screens[13] instead of entry 0.
	 */
	public String[] playerNames = new String[] { "Player", "CPU" };
	/**
	 * Three centred message lines: the point result 25 pixels above the middle, game events in the
	 * middle, and the score 25 pixels below. initPoint clears all three, and paintGame draws each
	 * one only while it is not the empty string.
	 */
	private String pointMessage = "";
	private String gameMessage = "";
	private String scoreMessage = "";
	/**
	 * Tie-break serve counter. It starts at 1 and flips with each tie-break point, and the server
	 * changes whenever it becomes 0: after the first point, then after every second point.
	 */
	private int tieBreakServer;

	/**
	 * paintGame uses only the difference between position and target, for cameraDistance, and the
	 * position itself, for the projMatrix translation row.
	 */
	public FixedVector cameraPosition = new FixedVector(2249, 2048, -4096);
	public FixedVector cameraTarget = new FixedVector(2249, 0, 20480);
	public FixedVector lookAtPoint = new FixedVector(0, 4096, 0);

	/**
	 * Fixed court points in the same units as courtTransform. z runs from 0 to 9740, with the net
	 * line at 4870 (rows 7, 8 and 16-19). Row 5 holds the middle x, 2249, that the CPU walks back
	 * to. Row 20 sets the back limit for player movement through its z of -1450.
	 */
	public static final int[][] courtPositions = { { 0, 0, 0, 4096 }, { 561, 0, 0, 4096 }, { 3932, 0, 0, 4096 },
			{ 4493, 0, 0, 4096 }, { 561, 0, 2249, 4096 }, { 2249, 0, 2249, 4096 }, { 3932, 0, 2249, 4096 },
			{ 0, 0, 4870, 4096 }, { 4493, 0, 4870, 4096 }, { 561, 0, 7492, 4096 }, { 2249, 0, 7492, 4096 },
			{ 3932, 0, 7492, 4096 }, { 0, 0, 9740, 4096 }, { 561, 0, 9740, 4096 }, { 3932, 0, 9740, 4096 },
			{ 4493, 0, 9740, 4096 }, { -200, 0, 4870, 4096 }, { -200, 410, 4870, 4096 }, { 4693, 410, 4870, 4096 },
			{ 4693, 0, 4870, 4096 }, { -1000, 0, -1450, 4096 }, { 5493, 0, -1450, 4096 }, { -1000, 0, 11190, 4096 },
			{ 5493, 0, 11190, 4096 } };

	private static final String[] surfaceNames = { "Grass", "Hard", "Red", "Green" };
	private static final int[] surfaceColors = { 3569678, 7566728, 12742478, 3769356 };
	/**
	 * Index into surfaceNames, which picks the background image in loadImages, and into
	 * minBallHeights, which computeBallTarget reads.
	 */
	public byte surfaceIndex = 2;
	public byte difficulty = 1;

	private static final byte[] bounceScaleY = { 70, 75, 80, 80 };
	private static final byte[] bounceScaleX = { 85, 90, 70, 65 };

	static byte[] bounceScaleX() {
		return bounceScaleX;
	}

	static byte[] bounceScaleY() {
		return bounceScaleY;
	}

	/**
	 * Ball heights, one per surface, below which computeBallTarget plays the low rising return;
	 * the default surface 2 uses 500.
	 */
	private static final int[] minBallHeights = { 300, 350, 500, 500 };
	/**
	 * Downward acceleration in 4096-scaled units. Both shot predictors use it in y + t*vy +
	 * g*t*t/2, with every product divided back by 4096.
	 */
	public static final FixedVector gravity = new FixedVector(0, -4014, 0);

	/**
	 * End-of-match timer. Once running, it ticks every 50 ms, and after more than 45 ticks (at
	 * least 2.3 s) it stops the win and game-over tracks, returns to screen 2 and clears gameThread.
	 * It exits as soon as gameThread no longer refers to the current thread.
	 */
	public void run() {
		try {
			Thread current = Thread.currentThread();

			while (current == gameThread) {
				if (running) {
					// wait needs this object's monitor, hence the synchronized block; the 50 ms
					// timed wait is one tick.
					synchronized (this) {
						wait(50L);
					}

					if (this.matchOver) {
						this.endTicks++;
						if (this.endTicks > 45) {
							if (game.winPlayer != null)
								game.stopTrack(4);

							if (game.gameOverPlayer != null)
								game.stopTrack(5);

							this.matchOver = false;

							// back to the main menu
							game.currentScreen = 2;
							running = false;
							gameThread = null;
						}
					}
				} else {
					// With running false the thread waits on this object with no timeout and stays
					// blocked until it is notified.
					synchronized (this) {
						wait();
					}
				}
			}
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Wires up the canvas and game, builds the players, ball physics and a fresh match through
	 * initGame, then sets the frame sizes through initFields; any exception is swallowed. No
	 * images are loaded here, so loadImages must run before the screen is painted.
	 */
	public TennisGame(GameCanvas game) {
		try {
			this.game = game;
			this.tennis = game.getGame();
			this.initGame();
			this.initFields();
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Creates every image and sprite for the current surface, using the frame sizes from
	 * initFields, then sets up the first point. An IOException shows an alert and skips the images
	 * not yet created, but initPoint still runs.
	 */
	public void loadImages() {
		try {
			// surfaceIndex picks the background file; for example, the default 2 loads
			// "/BGRed1.jpg".
			backgroundImage = Image.createImage("/BG" + surfaceNames[surfaceIndex] + "1.jpg");
			courtImage = Image.createImage("/stand1.jpg");
			bannerImage = Image.createImage("/brand.png");
			netImage = Image.createImage("/newnet.png");
			ballSprite = new Sprite(Image.createImage("/ball.png"), 5, 5, 10);
			servePowerImage = Image.createImage("/ServePower.png");

			winImage = Image.createImage("/Congratulation.jpg");
			loseImage = Image.createImage("/Game-Over.jpg");
			// The order of the add calls fixes the animation indices used everywhere else: 0
			// serve, 1 backhand, 2 forehand, 3 smash, for both lists.
			playerAnimations = new SpriteList(5);
			playerServeSprite = new Sprite(Image.createImage("/PServe.png"), playerFrameWidth, playerServeHeight, 7);
			playerAnimations.add(playerServeSprite);
			playerBackhandSprite = new Sprite(Image.createImage("/PBHand.png"), playerFrameWidth, playerBackhandHeight, 5);
			playerAnimations.add(playerBackhandSprite);
			playerForehandSprite = new Sprite(Image.createImage("/PFHand.png"), playerFrameWidth, playerForehandHeight, 5);
			playerAnimations.add(playerForehandSprite);
			playerSmashSprite = new Sprite(Image.createImage("/PSmash.png"), playerFrameWidth, playerSmashHeight, 5);
			playerAnimations.add(playerSmashSprite);
			opponentAnimations = new SpriteList(5);
			opponentServeSprite = new Sprite(Image.createImage("/OServe.png"), opponentFrameWidth, opponentServeHeight, 7);
			opponentAnimations.add(opponentServeSprite);
			opponentBackhandSprite = new Sprite(Image.createImage("/OBHand.png"), opponentFrameWidth, opponentBackhandHeight, 6);
			opponentAnimations.add(opponentBackhandSprite);
			opponentForehandSprite = new Sprite(Image.createImage("/OFHand.png"), opponentFrameWidth, opponentForehandHeight, 6);
			opponentAnimations.add(opponentForehandSprite);
			opponentSmashSprite = new Sprite(Image.createImage("/OSmash.png"), opponentFrameWidth, opponentSmashHeight, 4);
			opponentAnimations.add(opponentSmashSprite);

			playerNameSprite = new Sprite(Image.createImage("/playername.png"), nameFrameWidth, nameFrameHeight, 6);
			numberSprite = new Sprite(Image.createImage("/number.png"), 7, 8, 12);

			scoreboardImage = Image.createImage("/unit1.png");
		} catch (IOException ex) {
			showAlert("55555 TenezGame Run==" + ex);
		}

		// initPoint selects animations in the lists built above, so it has to come after them.
		this.initPoint();
	}

	/**
	 * Drops every image and sprite, disposing each sprite and clearing each list before its
	 * reference is dropped, then reloads the intro image. An exception in the first block shows an
	 * alert and leaves the references not yet reached in place.
	 */
	public void unloadImages() {
		try {
			if (backgroundImage != null)
				backgroundImage = null;
			if (bannerImage != null)
				bannerImage = null;
			if (courtImage != null)
				courtImage = null;
			if (netImage != null)
				netImage = null;
			ballSprite.dispose();
			if (ballSprite != null)
				ballSprite = null;
			if (servePowerImage != null)
				servePowerImage = null;
			playerServeSprite.dispose();
			if (playerServeSprite != null)
				playerServeSprite = null;
			playerBackhandSprite.dispose();
			if (playerBackhandSprite != null)
				playerBackhandSprite = null;
			playerForehandSprite.dispose();
			if (playerForehandSprite != null)
				playerForehandSprite = null;
			playerSmashSprite.dispose();
			if (playerSmashSprite != null)
				playerSmashSprite = null;
			playerAnimations.clear();
			if (playerAnimations != null)
				playerAnimations = null;
			opponentServeSprite.dispose();
			if (opponentServeSprite != null)
				opponentServeSprite = null;
			opponentBackhandSprite.dispose();
			if (opponentBackhandSprite != null)
				opponentBackhandSprite = null;
			opponentForehandSprite.dispose();
			if (opponentForehandSprite != null)
				opponentForehandSprite = null;
			opponentSmashSprite.dispose();
			if (opponentSmashSprite != null)
				opponentSmashSprite = null;
			opponentAnimations.clear();
			if (opponentAnimations != null)
				opponentAnimations = null;
			playerNameSprite.dispose();
			if (playerNameSprite != null)
				playerNameSprite = null;
			numberSprite.dispose();
			if (numberSprite != null)
				numberSprite = null;
			if (scoreboardImage != null)
				scoreboardImage = null;
		} catch (Throwable ex) {
			showAlert("010101 TenezGame unload==" + ex);
		}

		// The intro image goes into the splash screen at screens[1], which must therefore be a
		// SplashScreen; an IOException here only shows an alert.
		try
		{
			((SplashScreen)game.screens[1]).splashImage = Image.createImage("/intro.jpg");
		}catch (IOException e)
		{
			showAlert(" TenezGame unload 222==" + e);
		}

	}

	/**
	 * Sets a frame delay of 40 on the canvas and replaces all four PlayerStats. It creates
	 * BallPhysics only on the first call, so the same object survives later calls. It then fixes a
	 * best-of-three match and resets it through initMatch.
	 */
	public void initGame() {

		try {
			System.out.println("Tenex Game init");

			this.game.setFrameDelay(40);

			for (int i = 0; i < this.players.length; ++i) {
				this.players[i] = new PlayerStats(this);
			}

			if (this.ballPhysics == null) {
				this.ballPhysics = new BallPhysics(this);
			}

			this.setsToWin = 3;
			this.currentSet = 1;

			this.initMatch();
		}catch (Throwable e)
		{
			showAlert(" TenezGame init 222==" + e);
		}

	}

	/**
	 * Resets all match-level state: no tie-break, a serve in play, hitSide 0, no pending fault,
	 * court side 0, first set, no messages and no end-of-match state. Player and ball positions
	 * are set later, by initPoint.
	 */
	public void initMatch() {

		try {
			System.out.println("jordan initMatch  fun    if kai under");
			this.tieBreakActive = false;
			this.serveNumber = 0;
			this.hitSide = 0;
			this.faultPending = false;
			this.courtSide = 0;
			this.currentSet = 1;

			for (int i = 0; i < this.score.length; ++i) {
				for (int j = 0; j < this.score[i].length; ++j) {
					this.score[i][j] = 0;
				}
			}

			// After the zeroing, score[0][0] = 1 makes the player the first server.
			this.score[0][0] = 1;
			this.score[0][1] = 0;
			this.score[1][0] = 0;
			this.score[1][1] = 0;
			this.score[2][0] = 0;
			this.score[2][1] = 0;
			this.score[3][0] = 0;
			this.score[3][1] = 0;
			this.score[4][0] = 0;
			this.score[4][1] = 0;
			this.score[5][0] = 0;
			this.score[5][1] = 0;
			this.pointMessage = "";
			this.gameMessage = "";
			this.scoreMessage = "";
			this.matchOver = false;
			this.endTicks = 0;
		}catch (Throwable e)
		{
			showAlert(" TenezGame initMatch ==" + e);
		}

	}

	/**
	 * Sets up the next serve. Both players are placed for courtSide, the ball is put 180 to the
	 * right of the server at height 1024 with no velocity, and the serve and resting animations
	 * are chosen. loadImages calls it, and so does a key press that ends state 3.
	 */
	private void initPoint() {

		try {
			// At 0-0 in points a new game or tie-break is starting, so serving restarts from court
			// side 0.
			if (this.score[4][0] == 0 && this.score[4][1] == 0) {
				this.courtSide = 0;
			}

			this.serveNumber = 0;
			this.matchState = 0;
			// The sides keep z -128 (player) and 9868 (opponent); only the x values swap between
			// 3200 and 1268 to change the serving side.
			if (this.courtSide == 0) {
				this.courtTransform[2][0] = 3200;
				this.courtTransform[2][1] = 0;
				this.courtTransform[2][2] = -128;
				this.courtTransform[3][0] = 1268;
				this.courtTransform[3][1] = 0;
				this.courtTransform[3][2] = 9868;
			} else {
				this.courtTransform[2][0] = 1268;
				this.courtTransform[2][1] = 0;
				this.courtTransform[2][2] = -128;
				this.courtTransform[3][0] = 3200;
				this.courtTransform[3][1] = 0;
				this.courtTransform[3][2] = 9868;
			}

			// Each of the four PlayerStats takes courtTransform row 2 + i, so entries 2 and 3 take
			// the fixed rows 4 and 5.
			for (int i = 0; i < this.players.length; ++i) {
				this.players[i].position.x = this.courtTransform[2 + i][0];
				this.players[i].position.y = this.courtTransform[2 + i][1];
				this.players[i].position.z = this.courtTransform[2 + i][2];
			}

			// When the player serves, the ball goes beside the player at the player's z, the
			// player shows the serve animation (0) and the opponent shows animation 1, which every
			// finished stroke returns to; otherwise the roles swap.
			if (this.score[0][0] == 1) {
				this.ballPhysics.position.x = this.players[this.playerIndex].position.x + 180;
				this.ballPhysics.position.y = 1024;
				this.ballPhysics.position.z = this.players[this.playerIndex].position.z;
				this.playerAnimations.setSelectedIndex(0);
				this.playerFrame = 0;
				this.playerDelay = 0;
				this.opponentAnimations.setSelectedIndex(1);
				this.opponentFrame = 0;
				this.opponentDelay = 0;
			} else {
				this.ballPhysics.position.x = this.players[this.opponentIndex].position.x + 180;
				this.ballPhysics.position.y = 1024;
				this.ballPhysics.position.z = this.players[this.opponentIndex].position.z;
				this.playerAnimations.setSelectedIndex(1);
				this.playerFrame = 0;
				this.playerDelay = 0;
				this.opponentAnimations.setSelectedIndex(0);
				this.opponentFrame = 0;
				this.opponentDelay = 0;
			}

			// Velocity and shot settings are cleared so the toss starts from rest; a CPU serve
			// later adds its ±7 to this zero shotAngle.
			this.ballPhysics.velocity.x = 0;
			this.ballPhysics.velocity.y = 0;
			this.ballPhysics.velocity.z = 0;
			this.ballPhysics.shotAngle = 0;
			this.ballPhysics.shotPower = 0;
			this.ballPhysics.prevZ = 0;
			if (this.score[4][0] == 1) {
				this.matchState = 0;
			}

			this.pointMessage = "";
			this.gameMessage = "";
			this.scoreMessage = "";
		}catch (Throwable e)
		{
			showAlert(" TenezGame initPoint ==" + e);
		}

	}

	/**
	 * Draws either the pause screen or the match. For the match it copies the player positions
	 * into courtTransform, projects every point through projMatrix, divides by w and maps to
	 * pixels with viewMatrix. It then draws the background, stand and scrolling banner, the four
	 * depth-sorted objects, the serve meter and names, the scoreboard, messages and result screen.
	 * Each call also moves the banner and scoreboard one step.
	 */
	public void paintGame(Graphics g) {

		try {
			if (this.game.isPaused()) {
				g.setColor(0, 0, 0);

				// The pause backdrop is a grid of lines every 2 pixels whose grey level rises from
				// 0 toward 255 with distance from the top-left corner. Using the larger screen
				// dimension as size covers the whole screen.
				int size = FixedMath.max(this.game.screenWidth, this.game.screenHeight);

				for (int i = 0; i < size; i += 2) {
					g.setColor(i * 255 / size, i * 255 / size, i * 255 / size);
					g.drawLine(i, 0, i, size);
					g.drawLine(0, i, size, i);
				}

				g.setFont(smallBoldFont);
				g.setColor(0);
				// Text is outlined by drawing it in black at four one-pixel offsets, then in
				// colour on top.
				g.drawString("PAUSED", (this.game.screenWidth - smallBoldFont.stringWidth("PAUSED")) / 2 + 1, 64 + 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("PAUSED", (this.game.screenWidth - smallBoldFont.stringWidth("PAUSED")) / 2 - 1, 64 + 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("PAUSED", (this.game.screenWidth - smallBoldFont.stringWidth("PAUSED")) / 2 + 1, 64 - 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("PAUSED", (this.game.screenWidth - smallBoldFont.stringWidth("PAUSED")) / 2 - 1, 64 - 1, Graphics.BOTTOM | Graphics.LEFT);
				g.setColor(16776960);
				g.drawString("PAUSED", (this.game.screenWidth - smallBoldFont.stringWidth("PAUSED")) / 2, 64, Graphics.BOTTOM | Graphics.LEFT);
				g.setColor(0);
				g.drawString("Resume", 5 + 1, this.game.screenHeight - 3 + 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("Resume", 5 - 1, this.game.screenHeight - 3 + 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("Resume", 5 + 1, this.game.screenHeight - 3 - 1, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("Resume", 5 - 1, this.game.screenHeight - 3 - 1, Graphics.BOTTOM | Graphics.LEFT);
				g.setColor(255);
				g.drawString("Resume", 5, this.game.screenHeight - 3, Graphics.BOTTOM | Graphics.LEFT);
				g.setColor(0);
				g.drawString("Menu", this.game.screenWidth - 5 + 1, this.game.screenHeight - 3 + 1, Graphics.BOTTOM | Graphics.RIGHT);
				g.drawString("Menu", this.game.screenWidth - 5 - 1, this.game.screenHeight - 3 + 1, Graphics.BOTTOM | Graphics.RIGHT);
				g.drawString("Menu", this.game.screenWidth - 5 + 1, this.game.screenHeight - 3 - 1, Graphics.BOTTOM | Graphics.RIGHT);
				g.drawString("Menu", this.game.screenWidth - 5 - 1, this.game.screenHeight - 3 - 1, Graphics.BOTTOM | Graphics.RIGHT);
				g.setColor(16711680);
				g.drawString("Menu", this.game.screenWidth - 5, this.game.screenHeight - 3, Graphics.BOTTOM | Graphics.RIGHT);
			} else {
				// Rows 2 and 3 are refreshed from the live player positions on every frame,
				// because the movement code changes players, not courtTransform.
				this.courtTransform[2][0] = this.players[0].position.x;
				this.courtTransform[2][1] = this.players[0].position.y;
				this.courtTransform[2][2] = this.players[0].position.z;
				this.courtTransform[3][0] = this.players[this.opponentIndex].position.x;
				this.courtTransform[3][1] = this.players[this.opponentIndex].position.y;
				this.courtTransform[3][2] = this.players[this.opponentIndex].position.z;
				this.positionMatrix.copyFrom(courtPositions);
				this.courtMatrix.copyFrom(this.courtTransform);
				// Row 6 is the net point. It is filled after copyFrom, below the six transform
				// rows, so the net has a depth for sorting.
				this.courtMatrix.data[6][0] = courtPositions[16][0];
				this.courtMatrix.data[6][1] = courtPositions[16][1];
				this.courtMatrix.data[6][2] = courtPositions[16][2];
				this.courtMatrix.data[6][3] = courtPositions[16][3];
				// Camera tilt passed to FixedMath.cos and sin, whose results are scaled by 4096,
				// as the divisions by 4096 below show.
				int rotY = -30;
				int cosThb = FixedMath.cos(rotY);
				int sinThb = FixedMath.sin(rotY);
				// Squared length, with each product divided by 4096 first to stay in range. With
				// the default camera the difference is (0, -2048, 24576). The y term is -2048 *
				// (-2048 / 4096) = 0, because the division truncates. The z term is 24576 * 6 =
				// 147456, which is passed to FixedMath.sqrt.
				int cameraDistance = FixedMath.sqrt((this.cameraTarget.x - this.cameraPosition.x) * ((this.cameraTarget.x - this.cameraPosition.x) / 4096) + (this.cameraTarget.y - this.cameraPosition.y) * ((this.cameraTarget.y - this.cameraPosition.y) / 4096) + (this.cameraTarget.z - this.cameraPosition.z) * ((this.cameraTarget.z - this.cameraPosition.z) / 4096));
				this.projMatrix.data[0][0] = 4096;
				this.projMatrix.data[1][1] = -cosThb;
				this.projMatrix.data[1][2] = sinThb;
				this.projMatrix.data[2][1] = sinThb;
				this.projMatrix.data[2][2] = cosThb;
				this.projMatrix.data[2][3] = cosThb * 4096 / cameraDistance;
				this.projMatrix.data[3][0] = -this.cameraPosition.x;
				this.projMatrix.data[3][1] = -this.cameraPosition.y * (sinThb - cosThb) / 4096;
				this.projMatrix.data[3][2] = -this.cameraPosition.z * (sinThb + cosThb) / 4096;
				this.projMatrix.data[3][3] = 4096 - this.cameraPosition.z * (sinThb + cosThb) / cameraDistance;
				Matrix projected = this.courtMatrix.multiply(this.projMatrix);
				Matrix projectedCourt = this.positionMatrix.multiply(this.projMatrix);

				// perspective divide
				for (int i = 0; i < projected.data.length; ++i) {
					for (int col = 0; col < projected.data[0].length; ++col) {
						projected.data[i][col] = projected.data[i][col] * 4096 / projected.data[i][3];
					}
				}

				for (int i = 0; i < projectedCourt.data.length; ++i) {
					for (int col = 0; col < projectedCourt.data[0].length; ++col) {
						projectedCourt.data[i][col] = projectedCourt.data[i][col] * 4096 / projectedCourt.data[i][3];
					}
				}

				// Pixel scale: viewMatrix gets 4096 / 28 = 146 for x and 4096 / 19 = 215 for y,
				// with the origin moved to the centre of the screen.
				int scaleX = 28;
				int scaleY = 19;
				int width = this.game.screenWidth;
				int height = this.game.screenHeight;
				this.viewMatrix.data[0][0] = 4096 / scaleX;
				this.viewMatrix.data[1][1] = 4096 / scaleY;
				this.viewMatrix.data[2][2] = 4096;
				this.viewMatrix.data[3][3] = 4096;
				this.viewMatrix.data[3][0] = width / 2;
				this.viewMatrix.data[3][1] = height / 2;
				Matrix screen = projected.multiply(this.viewMatrix);
				projected.release();
				projectedCourt.multiply(this.viewMatrix);
				projectedCourt.release();
				// The background at y 66 is drawn first, then the stand from the top, then the
				// banner tiles, so each layer covers the ones before it.
				g.drawImage(backgroundImage, 0, 66, Graphics.TOP | Graphics.LEFT);
				if (this.courtImage != null) {
					g.drawImage(this.courtImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				}

				// Banner tiles start at bannerScroll / 6 and repeat across the width; for example,
				// bannerScroll -13 starts them at -2. When the start reaches minus the image width
				// the scroll resets to 0, which shows the same picture.
				for (int bannerX = this.bannerScroll / 6; bannerX < this.game.screenWidth; bannerX += this.bannerImage.getWidth()) {
					g.drawImage(this.bannerImage, bannerX, this.courtImage.getHeight() - this.courtOffsetY, Graphics.TOP | Graphics.LEFT);
				}

				if (this.bannerScroll / 6 == -this.bannerImage.getWidth()) {
					this.bannerScroll = 0;
				} else {
					--this.bannerScroll;
				}

				// draw ball, player, net and opponent from back to front
				int[] order = new int[4];

				int i;
				for (i = 0; i < order.length; ++i) {
					order[i] = i;
				}

				// In-place selection sort: after the inner loop, order[i] holds the remaining item
				// with the largest screen z, and it is drawn at once, so items are painted from
				// largest z to smallest. The items are 0 ball, 1 player, 2 net and 3 opponent,
				// with z taken from screen rows 0, 2, 6 and 3.
				for (i = 0; i < order.length; ++i) {
					for (int j = i + 1; j < order.length; ++j) {
						int depth = 0;
						int otherDepth = 0;
						switch (order[i]) {
							case 0:
								depth = screen.data[0][2];
								break;
							case 1:
								depth = screen.data[2][2];
								break;
							case 2:
								depth = screen.data[6][2];
								break;
							case 3:
								depth = screen.data[3][2];
						}

						switch (order[j]) {
							case 0:
								otherDepth = screen.data[0][2];
								break;
							case 1:
								otherDepth = screen.data[2][2];
								break;
							case 2:
								otherDepth = screen.data[6][2];
								break;
							case 3:
								otherDepth = screen.data[3][2];
						}

						if (depth < otherDepth) {
							int tmp = order[i];
							order[i] = order[j];
							order[j] = tmp;
						}
					}

					switch (order[i]) {
						case 0:
							// The ball is hidden while waiting to serve.
							if (this.matchState != 0) {
								int ballFrame = 0;
								// Screen z picks one of five ball frames, using the thresholds
								// -50, 400, 2750 and 5750. The shadow at row 1 uses the matching
								// frame plus 5, so the ball sheet is read up to frame 9.
								if (screen.data[0][2] < -50) {
									ballFrame = 0;
								} else if (screen.data[0][2] < 400) {
									ballFrame = 1;
								} else if (screen.data[0][2] < 2750) {
									ballFrame = 2;
								} else if (screen.data[0][2] < 5750) {
									ballFrame = 3;
								} else {
									ballFrame = 4;
								}

								this.ballSprite.drawAt(g, screen.data[1][0], screen.data[1][1] + 3, ballFrame + 5);
								this.ballSprite.drawAt(g, screen.data[0][0], screen.data[0][1] + 3, ballFrame);
							}
							break;
						case 1:
							this.playerAnimations.getSelected().drawAt(g, screen.data[2][0], screen.data[2][1], this.playerFrame);
							break;
						case 2:
							// The net image sits at the fixed pixel position (21, 127); its
							// projected row serves only for the draw order.
							g.drawImage(netImage, 21, 127, 0);
							break;
						case 3:
							this.opponentAnimations.getSelected().drawAt(g, screen.data[3][0], screen.data[3][1], this.opponentFrame);
					}
				}

				// The meter and names show while the player waits to serve, and in state 1 until
				// the serve is struck (velocity.z is still 0).
				if (this.matchState == 0 && this.score[0][0] == 1 || this.matchState == 1 && this.ballPhysics.velocity.z == 0) {
					// i = |energy - 100| / 5 runs from 0 to 20. One copy of the meter image is
					// clipped to 6x23 pixels starting 20 above the player's screen point. A second
					// copy is clipped to 23 - 2i rows from the same top, so it shrinks from the
					// bottom. For example, energy 60 gives i 8 and 7 rows; from i 12 on the height
					// is negative and none of the second copy shows.
					i = FixedMath.abs(this.players[this.playerIndex].energy - 100) / 5;
					g.clipRect(screen.data[2][0] + 10, screen.data[2][1] - 20, 6, 23);
					g.drawImage(this.servePowerImage, screen.data[2][0] + 4, screen.data[2][1], Graphics.BOTTOM | Graphics.LEFT);
					g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
					g.clipRect(screen.data[2][0] + 10, screen.data[2][1] - 20, 6, 23 - i * 2);
					g.drawImage(this.servePowerImage, screen.data[2][0] + 10, screen.data[2][1], Graphics.BOTTOM | Graphics.LEFT);
					g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
					g.setFont(smallPlainFont);
					g.setColor(16777215);
					g.drawString(((PlayerSelectScreen) this.game.screens[13]).selectedName, screen.data[2][0] - 15 + 1, screen.data[2][1] - 15 + 1, Graphics.TOP | Graphics.RIGHT);
					g.drawString(this.playerNames[1], screen.data[3][0] + 15 + 1, screen.data[3][1] - 15 + 1, Graphics.TOP | Graphics.LEFT);
				}

				// While a point is over the scoreboard slides down 2 pixels a frame until it
				// reaches 0. While waiting to serve it slides back up to -30, after which it is no
				// longer drawn.
				if (this.matchState == 3 || this.matchState == 0 && this.bannerOffsetY > -30) {
					if (this.matchState == 3) {
						if (this.bannerOffsetY < 0) {
							this.bannerOffsetY += 2;
						}
					} else if (this.matchState == 0 && this.bannerOffsetY > -30) {
						this.bannerOffsetY -= 2;
					}

					i = (this.game.screenWidth - this.scoreboardImage.getWidth()) / 2;
					g.drawImage(this.scoreboardImage, i, this.bannerOffsetY + 2, Graphics.TOP | Graphics.LEFT);
					// A ball icon marks the server's row: the first row is the player, the second
					// the CPU.
					if (this.score[0][0] == 1) {
						this.ballSprite.drawAt(g, i + this.ballX, this.bannerOffsetY + this.ballY, 1);
					} else {
						this.ballSprite.drawAt(g, i + this.ballX, this.bannerOffsetY + this.ballY2, 1);
					}
					g.setColor(255, 255, 255);
					// Frame 1 or 2 of the name sheet labels the first row by the chosen character;
					// frame 4 is drawn on the second row.
					if (((PlayerSelectScreen) this.game.screens[13]).selectedPlayer == 0) {
						this.playerNameSprite.drawAt(g, i + this.boardNameX, this.bannerOffsetY + this.boardNameY, 1);
					} else {
						this.playerNameSprite.drawAt(g, i + this.boardNameX, this.bannerOffsetY + this.boardNameY, 2);
					}

					this.playerNameSprite.drawAt(g, i + this.boardNameX, this.bannerOffsetY + this.boardLabelY, 4);
					// Games per set are drawn in columns 10 pixels apart, using the game count as
					// the number frame. The second and third columns appear only once currentSet
					// reaches that set.
					this.numberSprite.drawAt(g, i + this.setsX, this.bannerOffsetY + this.row1Y, this.score[1][0]);
					this.numberSprite.drawAt(g, i + this.setsX, this.bannerOffsetY + this.row2Y, this.score[1][1]);
					if (this.currentSet >= 2) {
						this.numberSprite.drawAt(g, i + this.setsX + 10, this.bannerOffsetY + this.row1Y, this.score[2][0]);
						this.numberSprite.drawAt(g, i + this.setsX + 10, this.bannerOffsetY + this.row2Y, this.score[2][1]);
					}

					if (this.currentSet >= 3) {
						this.numberSprite.drawAt(g, i + this.setsX + 20, this.bannerOffsetY + this.row1Y, this.score[3][0]);
						this.numberSprite.drawAt(g, i + this.setsX + 20, this.bannerOffsetY + this.row2Y, this.score[3][1]);
					}

					// 55 stands for advantage
					if (this.score[4][0] == 55) {
						// Advantage uses frames 10 and 11 of the number sheet instead of digits.
						this.numberSprite.drawAt(g, i + this.pointsTensX, this.bannerOffsetY + this.row1Y, 10);
						this.numberSprite.drawAt(g, i + this.pointsOnesX, this.bannerOffsetY + this.row1Y, 11);
					} else {
						// Points print as two digits with no leading zero: 40 draws 4 then 0, 15
						// draws 1 then 5, and 0 draws only 0. In a tie-break the same code shows
						// plain counts such as 7.
						if (this.score[4][0] / 10 != 0) {
							this.numberSprite.drawAt(g, i + this.pointsTensX, this.bannerOffsetY + this.row1Y, this.score[4][0] / 10);
						}

						this.numberSprite.drawAt(g, i + this.pointsOnesX, this.bannerOffsetY + this.row1Y, this.score[4][0] % 10);
					}

					if (this.score[4][1] == 55) {
						this.numberSprite.drawAt(g, i + this.pointsTensX, this.bannerOffsetY + this.row2Y, 10);
						this.numberSprite.drawAt(g, i + this.pointsOnesX, this.bannerOffsetY + this.row2Y, 11);
					} else {
						if (this.score[4][1] / 10 != 0) {
							this.numberSprite.drawAt(g, i + this.pointsTensX, this.bannerOffsetY + this.row2Y, this.score[4][1] / 10);
						}

						this.numberSprite.drawAt(g, i + this.pointsOnesX, this.bannerOffsetY + this.row2Y, this.score[4][1] % 10);
					}
				}

				screen.release();
				screen = null;
				projected = null;
				if (this.pointMessage != "") {
					// Each box is 3 pixels wider than the text on each side and starts 3 pixels
					// above it.
					this.drawRoundBox(g, (this.game.screenWidth - mediumBoldFont.stringWidth(this.pointMessage)) / 2 - 3, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2 - 25 - 3, mediumBoldFont.stringWidth(this.pointMessage) + 6, mediumBoldFont.getHeight() + 3);
					g.setColor(255, 255, 0);
					g.setFont(mediumBoldFont);
					g.drawString(this.pointMessage, (this.game.screenWidth - mediumBoldFont.stringWidth(this.pointMessage)) / 2, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2 - 25, Graphics.TOP | Graphics.LEFT);
				}

				if (this.gameMessage != "") {
					this.drawRoundBox(g, (this.game.screenWidth - mediumBoldFont.stringWidth(this.gameMessage)) / 2 - 3, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2 - 3, mediumBoldFont.stringWidth(this.gameMessage) + 6, mediumBoldFont.getHeight() + 3);
					g.setColor(255, 255, 0);
					g.setFont(mediumBoldFont);
					if (this.paused && ((SettingsScreen) this.game.screens[11]).soundVolume != 0 && this.game.losePlayer != null) {
						this.game.playTrack(3);
					}

					g.drawString(this.gameMessage, (this.game.screenWidth - mediumBoldFont.stringWidth(this.gameMessage)) / 2, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
				}

				if (this.scoreMessage != "") {
					this.drawRoundBox(g, (this.game.screenWidth - mediumBoldFont.stringWidth(this.scoreMessage)) / 2 - 3, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2 + 25 - 3, mediumBoldFont.stringWidth(this.scoreMessage) + 6, mediumBoldFont.getHeight() + 3);
					g.setColor(255, 255, 0);
					g.setFont(mediumBoldFont);

					g.drawString(this.scoreMessage, (this.game.screenWidth - mediumBoldFont.stringWidth(this.scoreMessage)) / 2, (this.game.screenHeight - mediumBoldFont.getHeight()) / 2 + 25, Graphics.TOP | Graphics.LEFT);
				}

				if (this.matchOver) {
					// winner holds playerNames[side] from updateScore. gameMessage is overwritten
					// here on every frame, so the centred line above also shows this text.
					if (this.winner.equals("CPU")) {
						g.drawImage(this.loseImage, 0, 0, 0);
						this.gameMessage = "Player Loose";
						g.drawString(this.gameMessage, (this.game.screenWidth - mediumBoldFont.stringWidth(this.gameMessage)) / 2, this.game.screenHeight - 32, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(this.winImage, 0, 0, 0);
						this.gameMessage = "Player Won";
						g.drawString(this.gameMessage, (this.game.screenWidth - mediumBoldFont.stringWidth(this.gameMessage)) / 2, this.game.screenHeight - 32, Graphics.TOP | Graphics.LEFT);
					}

					// matchOver is set by updateScore when the match is won. The timer thread is
					// started once, and again only after an earlier one has ended.
					this.running = true;
					if (this.gameThread != null && !this.gameThread.isAlive()) {
						this.gameThread = null;
					}

					if (this.gameThread == null) {
						this.gameThread = new Thread(this);
						this.gameThread.start();
					}
				}
			}
		} catch (Throwable ex) {
			showAlert("88888b TenezGame Run==" + ex);
		}

	}

	/**
	 * Centres the screenWidth by screenHeight play area in the canvas by translating by half of
	 * each spare dimension, clips to it and paints. For example, a 240-wide canvas with a 176-wide
	 * play area shifts x by 32.
	 */
	public void render(Graphics g) {

		g.translate((this.game.getWidth() - this.game.screenWidth) / 2, (this.game.getHeight() - this.game.screenHeight) / 2);
		g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
		this.paintGame(g);
	}

	/**
	 * Shades the box with vertical and horizontal lines of colour 2105376 every 2 pixels, which
	 * leaves a mesh through which the scene shows, then outlines it with a white rounded rectangle
	 * with corner arcs of 2.
	 */
	public void drawRoundBox(Graphics g, int x, int y, int w, int h) {

		try {
			g.setColor(2105376);

		for (int i = x + 2; i < x + w; i += 2)
			 g.drawLine(i, y, i, y + h);
			for (int i = y + 2; i < y + h; i += 2)
			  g.drawLine(x, i, x + w, i);

			g.setColor(16777215);
			g.drawRoundRect(x, y, w, h, 2, 2);
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Per-frame step. While the pause screen is up, only handleInput runs. Otherwise, outside
	 * state 0 the ball advances, collision checks may end and score the point, and the ball and
	 * shadow rows are refreshed. handleInput then reads keys, and the switch advances animations
	 * and phases for states 1 to 5. Any exception is swallowed, which skips the rest of that
	 * frame.
	 */
	public void update() {

		try {
			if (this.game.isPaused()) {
				this.handleInput();
			} else {
				if (this.matchState != 0) {
					// The step is 204 per frame normally and 4 * 204 / 3 = 272 during a toss.
					int step = 204;
					// a ball tossed for the serve moves faster
					if (this.matchState != 1 && this.matchState != 5 || this.ballPhysics.velocity.z != 0) {
						this.ballPhysics.update(step);
					} else {
						this.ballPhysics.update(4 * step / 3);
					}

					// No collision is checked in state 1 or 5, including after the serve is struck
					// and until its animation ends and state 2 begins.
					if (this.matchState != 1 && this.matchState != 5) {
						try {
							this.ballPhysics.checkCollisions();
						} catch (CollisionException ex) {
							// ball hit the net
							this.ballPhysics.position.z = courtPositions[16][2] + (this.ballPhysics.velocity.z > 0 ? -1 : 1);
							// The ball is put one unit back on the side it came from, with prevZ
							// matched, then bounces off the net: x is halved, y is sent downward
							// with a magnitude of at most 819, and z is reversed and cut to an
							// eighth.
							this.ballPhysics.prevZ = this.ballPhysics.position.z;
							this.ballPhysics.velocity.x /= 2;
							this.ballPhysics.velocity.y = -FixedMath.min(FixedMath.abs(this.ballPhysics.velocity.y), 819);
							this.ballPhysics.velocity.z = -this.ballPhysics.velocity.z / 8;
							// Only the first collision of a point is scored; in states 3 and 6 the
							// ball still bounces but nothing else changes. Ending a point restarts
							// the canvas timers and zeroes pausedTime, which the state-3 and
							// state-6 key checks read.
							if (this.matchState != 3 && this.matchState != 6) {
								this.matchState = 3;
								this.game.startTime = System.currentTimeMillis();
								this.game.lastTickTime = this.game.startTime;
								this.game.pausedTime = 0L;
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibratePoint();
								}

								// A z below the net line (4870) means the ball stayed in the
								// player's half, so side 1 scores, unless it was a first serve,
								// which is only a fault. For example, a first serve into the net
								// sets faultPending and shows "Fault"; a second one shows "Double
								// Fault" and scores for the other side.
								if (courtPositions[16][2] > this.ballPhysics.position.z) {
									if (this.faultPending || this.serveNumber != 0) {
										if (this.faultPending && this.serveNumber == 0) {
											this.pointMessage = "Double Fault";
										}

										this.faultPending = false;
										this.updateScore((byte) 1);
									} else {
										this.faultPending = true;
										this.pointMessage = "Fault";
									}
								} else if (this.faultPending || this.serveNumber != 0) {
									if (this.faultPending && this.serveNumber == 0) {
										this.pointMessage = "Double Fault";
									}

									this.faultPending = false;
									this.updateScore((byte) 0);
								} else {
									this.faultPending = true;
									this.pointMessage = "Fault";
								}
							}
						} catch (WallZCollision ex) {
							// End wall: x is halved, y sent downward and z reversed at a third;
							// scoring follows the table below.
							this.ballPhysics.velocity.x /= 2;
							this.ballPhysics.velocity.y = -FixedMath.abs(this.ballPhysics.velocity.y);
							this.ballPhysics.velocity.z = -this.ballPhysics.velocity.z / 3;
							if (this.matchState != 3 && this.matchState != 6) {
								this.matchState = 3;
								this.game.startTime = System.currentTimeMillis();
								this.game.lastTickTime = this.game.startTime;
								this.game.pausedTime = 0L;
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibratePoint();
								}

								// Wall and out-of-court outcomes. hitSide tells who struck (0
								// the player, 1 the CPU), and serveNumber 0 marks a serve. If the
								// ball ends beyond the net on a CPU serve, it is an "Ace" and side
								// 0 scores. On a player serve it is a fault, or a double fault
								// that gives side 1 the point. In a rally, a player-served point
								// is "Out" for side 1; otherwise side 0 scores. The near half
								// mirrors this with the sides swapped. The same table appears in
								// the two handlers below, so change all three together.
								if (courtPositions[16][2] < this.ballPhysics.position.z) {
									if (this.serveNumber == 0) {
										if (this.hitSide == 1) {
											this.pointMessage = "Ace";
											this.faultPending = false;
											this.updateScore((byte) 0);
										} else if (!this.faultPending) {
											this.faultPending = true;
											this.pointMessage = "Fault";
										} else {
											this.pointMessage = "Double Fault";
											this.faultPending = false;
											this.updateScore((byte) 1);
										}
									} else if (this.hitSide == 0) {
										this.pointMessage = "Out";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else {
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.serveNumber == 0) {
									if (this.hitSide == 0) {
										this.pointMessage = "Ace";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else if (!this.faultPending) {
										this.faultPending = true;
										this.pointMessage = "Fault";
									} else {
										this.pointMessage = "Double Fault";
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.hitSide == 1) {
									this.pointMessage = "Out";
									this.faultPending = false;
									this.updateScore((byte) 0);
								} else {
									this.faultPending = false;
									this.updateScore((byte) 1);
								}
							}
						} catch (WallXCollision ex) {
							// Side wall: x is reversed and halved, y sent downward, and z keeps
							// its direction at a third; scoring matches the end-wall case.
							this.ballPhysics.velocity.x = -this.ballPhysics.velocity.x / 2;
							this.ballPhysics.velocity.y = -FixedMath.abs(this.ballPhysics.velocity.y);
							this.ballPhysics.velocity.z = this.ballPhysics.velocity.z / 3;
							if (this.matchState != 3 && this.matchState != 6) {
								this.matchState = 3;
								this.game.startTime = System.currentTimeMillis();
								this.game.lastTickTime = this.game.startTime;
								this.game.pausedTime = 0L;
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibratePoint();
								}

								if (courtPositions[16][2] < this.ballPhysics.position.z) {
									if (this.serveNumber == 0) {
										if (this.hitSide == 1) {
											this.pointMessage = "Ace";
											this.faultPending = false;
											this.updateScore((byte) 0);
										} else if (!this.faultPending) {
											this.faultPending = true;
											this.pointMessage = "Fault";
										} else {
											this.pointMessage = "Double Fault";
											this.faultPending = false;
											this.updateScore((byte) 1);
										}
									} else if (this.hitSide == 0) {
										this.pointMessage = "Out";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else {
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.serveNumber == 0) {
									if (this.hitSide == 0) {
										this.pointMessage = "Ace";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else if (!this.faultPending) {
										this.faultPending = true;
										this.pointMessage = "Fault";
									} else {
										this.pointMessage = "Double Fault";
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.hitSide == 1) {
									this.pointMessage = "Out";
									this.faultPending = false;
									this.updateScore((byte) 0);
								} else {
									this.faultPending = false;
									this.updateScore((byte) 1);
								}
							}
						} catch (CollisionOutside ex) {
							// The ball keeps its velocity here; only the point outcome is decided,
							// by the same table as the wall cases.
							if (this.matchState != 3 && this.matchState != 6) {
								this.matchState = 3;
								this.game.startTime = System.currentTimeMillis();
								this.game.lastTickTime = this.game.startTime;
								this.game.pausedTime = 0L;
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibratePoint();
								}

								if (courtPositions[16][2] < this.ballPhysics.position.z) {
									if (this.serveNumber == 0) {
										if (this.hitSide == 1) {
											this.pointMessage = "Ace";
											this.faultPending = false;
											this.updateScore((byte) 0);
										} else if (!this.faultPending) {
											this.faultPending = true;
											this.pointMessage = "Fault";
										} else {
											this.pointMessage = "Double Fault";
											this.faultPending = false;
											this.updateScore((byte) 1);
										}
									} else if (this.hitSide == 0) {
										this.pointMessage = "Out";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else {
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.serveNumber == 0) {
									if (this.hitSide == 0) {
										this.pointMessage = "Ace";
										this.faultPending = false;
										this.updateScore((byte) 1);
									} else if (!this.faultPending) {
										this.faultPending = true;
										this.pointMessage = "Fault";
									} else {
										this.pointMessage = "Double Fault";
										this.faultPending = false;
										this.updateScore((byte) 0);
									}
								} else if (this.hitSide == 1) {
									this.pointMessage = "Out";
									this.faultPending = false;
									this.updateScore((byte) 0);
								} else {
									this.faultPending = false;
									this.updateScore((byte) 1);
								}
							}
						}
					}

					// Rows 0 (ball) and 1 (shadow) follow the new ball position for the next
					// paint.
					this.courtTransform[1][0] = this.ballPhysics.position.x;
					this.courtTransform[1][2] = this.ballPhysics.position.z;
					this.courtTransform[0][0] = this.ballPhysics.position.x;
					this.courtTransform[0][1] = this.ballPhysics.position.y;
					this.courtTransform[0][2] = this.ballPhysics.position.z;
				}

				this.handleInput();
				switch (this.matchState) {
					// Player serve: the serve animation plays frame by frame, and once the frame
					// passes frameCount the player returns to animation 1 and the rally, state 2,
					// begins. In states 1 to 4 the CPU is updated on every frame.
					case 1: {
						if (--this.playerDelay <= 0) {
							this.playerDelay = 0;
							this.animatePlayer();
							if (this.playerFrame >= this.playerAnimations.getSelected().frameCount) {
								this.playerFrame = 0;
								this.playerAnimations.setSelectedIndex(1);
								this.matchState = 2;
							}
						}

						this.updateOpponent();
						break;
					}
					case 2:
						this.updateOpponent();
						break;
					// After a point, a swing already under way is played to its end; the player
					// then rests at animation 1 with an 8-tick delay.
					case 3:
						if (this.playerFrame != 0 && --this.playerDelay <= 0) {
							this.playerDelay = 0;
							this.animatePlayer();
							if (this.playerFrame >= this.playerAnimations.getSelected().frameCount) {
								this.playerFrame = 0;
								this.playerDelay = 8;
								this.playerAnimations.setSelectedIndex(1);
							}
						}

						this.updateOpponent();
						break;
					// Swing: an idle player, with frame and delay both 0, first predicts the
					// contact point. Once animating, each frame with the ball approaching
					// re-predicts and, for a contact height up to 1200, steps sideways toward the
					// stance of the chosen stroke. When the animation ends the rally resumes in
					// state 2.
					case 4:
						if (this.playerFrame == 0 && this.playerDelay == 0) {
							this.findPlayerShot();
						} else if (this.ballPhysics.velocity.z < 0) {
							this.findPlayerShot();
							if (this.shotY <= 1200) {
								switch (this.playerAnimations.getSelectedIndex()) {
									case 1:
										// Animation 1 wants the ball 300 left of the player. A
										// step left needs a gap over 50, while a ball at or right
										// of that point moves the player right; each step is 3/4
										// of the gap, capped at 100. For example, x 2000 and shotX
										// 1500 give a gap of 200 and a step of min(100, 150) =
										// 100.
										if (this.shotX < this.players[this.playerIndex].position.x - 300) {
											if (this.players[this.playerIndex].position.x - 300 - this.shotX > 50) {
												this.players[this.playerIndex].moveLeftBy(FixedMath.min(100, (this.players[this.playerIndex].position.x - 300 - this.shotX) * 3 / 4));
											}
										} else {
											this.players[this.playerIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.playerIndex].position.x - 300)) * 3 / 4));
										}
										break;
									// Animation 2 mirrors animation 1, with the ball wanted 300 to
									// the right; animation 3 wants it 150 to the right.
									case 2:
										if (this.shotX > this.players[this.playerIndex].position.x + 300) {
											if (this.shotX - (this.players[this.playerIndex].position.x + 300) > 50) {
												this.players[this.playerIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.playerIndex].position.x + 300)) * 3 / 4));
											}
										} else {
											this.players[this.playerIndex].moveLeftBy(FixedMath.min(100, (this.players[this.playerIndex].position.x + 300 - this.shotX) * 3 / 4));
										}
										break;
									case 3:
										if (this.shotX > this.players[this.playerIndex].position.x + 150) {
											if (this.shotX - (this.players[this.playerIndex].position.x + 150) > 50) {
												this.players[this.playerIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.playerIndex].position.x + 150)) * 3 / 4));
											}
										} else {
											this.players[this.playerIndex].moveLeftBy(FixedMath.min(100, (this.players[this.playerIndex].position.x + 150 - this.shotX) * 3 / 4));
										}
								}
							}
						}

						if (--this.playerDelay <= 0) {
							this.playerDelay = 0;
							this.animatePlayer();
							if (this.playerFrame >= this.playerAnimations.getSelected().frameCount) {
								this.playerFrame = 0;
								this.playerDelay = 8;
								this.playerAnimations.setSelectedIndex(1);
								this.matchState = 2;
							}
						}

						this.updateOpponent();
						break;
					// CPU serve: its animation's end starts the rally just as the player's serve
					// does; updateOpponent is not called in this state.
					case 5:
						if (--this.opponentDelay <= 0) {
							this.opponentDelay = 0;
							this.animateOpponent();
							if (this.opponentFrame >= this.opponentAnimations.getSelected().frameCount) {
								this.opponentFrame = 0;
								this.opponentAnimations.setSelectedIndex(1);
								this.matchState = 2;
							}
						}
				}
			}
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Replaces the current display with an untitled Alert showing msg; the catch blocks in this
	 * class call it.
	 */
	public void showAlert(String msg) {
		Alert alert = new Alert("");
		alert.setString(msg);
		tennis.display.setCurrent(alert);

	}

	/**
	 * Advances the selected player animation one frame and sets how long the new frame is held.
	 * The switch reads the frame before the increment, so case k times frame k + 1, and callers
	 * zero the delay first. A frame with no case gets delay 0 and advances on the next tick. For
	 * example, on the serve, going from frame 2 to frame 3 adds 10, so frame 3 shows for 10 ticks.
	 */
	protected final void animatePlayer() {

		try {
			switch (this.playerAnimations.getSelectedIndex()) {
				case 0:
					switch (this.playerFrame++) {
						case 0:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 1:
							this.playerDelay = (byte) (this.playerDelay + 5);
							break;
						case 2:
							this.playerDelay = (byte) (this.playerDelay + 10);
							break;
						case 3:
							this.playerDelay = (byte) (this.playerDelay + 4);
							break;
						case 4:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 5:
							++this.playerDelay;
					}
					break;
				case 1:
					switch (this.playerFrame++) {
						case 1:
							this.playerDelay = (byte) (this.playerDelay + 3);
							break;
						case 2:
							this.playerDelay = (byte) (this.playerDelay + 3);
							break;
						case 3:
							this.playerDelay = (byte) (this.playerDelay + 4);
							break;
						case 4:
							this.playerDelay = (byte) (this.playerDelay + 2);
					}
					break;
				case 2:
					switch (this.playerFrame++) {
						case 0:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 1:
							this.playerDelay = (byte) (this.playerDelay + 3);
							break;
						case 2:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 3:
							this.playerDelay = (byte) (this.playerDelay + 2);
					}
					break;
				case 3:
					switch (this.playerFrame++) {
						case 0:
							this.playerDelay = (byte) (this.playerDelay + 3);
							break;
						case 1:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 2:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						case 3:
							this.playerDelay = (byte) (this.playerDelay + 2);
							break;
						default:
							break;
					}
					break;
			}
		} catch (Throwable ex) {
			this.showAlert("AnimatePlayer====" + ex);
		}

	}

	/**
	 * Same scheme for the opponent, with its own hold times. Its serve also holds frame 3 for 10
	 * ticks, while in animation 1 frames 1 and 3 get no delay and show for a single tick.
	 */
	protected final void animateOpponent() {

		try {
			switch (this.opponentAnimations.getSelectedIndex()) {
				case 0:
					switch (this.opponentFrame++) {
						case 0:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 1:
							this.opponentDelay = (byte) (this.opponentDelay + 5);
							break;
						case 2:
							this.opponentDelay = (byte) (this.opponentDelay + 10);
							break;
						case 3:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 4:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 5:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 6:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
					}
					break;
				case 1:
					switch (this.opponentFrame++) {
						case 1:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 3:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 4:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 5:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
					}
					break;
				case 2:
					switch (this.opponentFrame++) {
						case 0:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 3:
							this.opponentDelay = (byte) (this.opponentDelay + 3);
							break;
						case 4:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
					}
					break;
				case 3:
					switch (this.opponentFrame++) {
						case 0:
							this.opponentDelay = (byte) (this.opponentDelay + 3);
							break;
						case 1:
							this.opponentDelay = (byte) (this.opponentDelay + 3);
							break;
						case 2:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
							break;
						case 3:
							this.opponentDelay = (byte) (this.opponentDelay + 2);
					}
			}
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Reads keys for the current phase. On the pause screen, 17 or 10 resumes, and 18 or 11 leaves
	 * for screen 2 and unloads the images. In play, any of those four keys opens the pause screen.
	 * Otherwise the switch on matchState moves the player, changes aim and power, starts serves
	 * and swings, and moves between phases.
	 */
	protected final void handleInput() {

		try {
			if (this.game.isPaused()) {
				if (this.game.isButtonHeld((byte) 17) || this.game.isButtonHeld((byte) 10)) {
					this.game.setPaused(false);
					this.game.releaseKey(17);
					this.game.releaseKey(10);
					return;
				}

				if (this.game.isButtonHeld((byte) 18) || this.game.isButtonHeld((byte) 11)) {
					if (this.paused) {
						this.paused = false;
					}

					this.game.releaseKey(18);
					this.game.releaseKey(11);
					this.game.currentScreen = 2;
					this.unloadImages();
					System.out.println("in pause state----");
					return;
				}
			} else {
				if (this.game.isButtonHeld((byte) 18) || this.game.isButtonHeld((byte) 17) || this.game.isButtonHeld((byte) 10) || this.game.isButtonHeld((byte) 11)) {
					this.game.setPaused(true);
					this.game.releaseKey(17);
					this.game.releaseKey(18);
					this.game.releaseKey(10);
					this.game.releaseKey(11);
					if (this.paused) {
						this.paused = false;
					}

					return;
				}

				switch (this.matchState) {
					case 0:
						// The two serve flags must agree: the pair {0, 1} means the CPU serves,
						// and any other pair takes the player-serve branch.
						if (this.score[0][0] == 0 && this.score[0][1] == 1) {
							// the CPU serves after a short wait
							if (this.idleStartTime < 0L) {
								this.idleStartTime = System.currentTimeMillis();
							}

							// After 3000 ms the CPU tosses: state 5, the ball goes 180 right of
							// the opponent with upward speed 3686, held keys are dropped and the
							// ball rows are refreshed at once.
							if (System.currentTimeMillis() - this.idleStartTime > 3000L) {
								this.idleStartTime = -this.idleStartTime;
								this.matchState = 5;
								this.ballPhysics.position.x = this.players[this.opponentIndex].position.x + 180;
								this.ballPhysics.velocity.y = 3686;
								this.game.clearKeyHeld();
								this.courtTransform[1][0] = this.ballPhysics.position.x;
								this.courtTransform[1][2] = this.ballPhysics.position.z;
								this.courtTransform[0][0] = this.ballPhysics.position.x;
								this.courtTransform[0][1] = this.ballPhysics.position.y;
								this.courtTransform[0][2] = this.ballPhysics.position.z;
							}

							// Movement is ignored mid-animation; only frames 0 and 10 allow it.
							if (this.playerFrame != 0 && this.playerFrame != 10) {
								break;
							}

							// Key priority is left (14 or 4), right (15 or 6), forward (12 or 2),
							// back (13 or 8), so at most one move applies per frame. Forward stops
							// 550 short of the net line, at z 4320, and back stops at z -900.
							if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
								if (!this.game.isButtonHeld((byte) 15) && !this.game.isButtonHeld((byte) 6)) {
									if (!this.game.isButtonHeld((byte) 12) && !this.game.isButtonHeld((byte) 2)) {
										if (this.game.isButtonHeld((byte) 13) || this.game.isButtonHeld((byte) 8)) {
											if (this.players[this.playerIndex].position.z > courtPositions[20][2] + 550) {
												this.players[this.playerIndex].moveBack();
											}

											if (this.paused) {
												this.paused = false;
											}
										}
									} else {
										if (this.players[this.playerIndex].position.z < courtPositions[16][2] - 550) {
											this.players[this.playerIndex].moveForward();
										}

										if (this.paused) {
											this.paused = false;
										}
									}
								} else {
									this.players[this.playerIndex].moveRight();
									if (this.paused) {
										this.paused = false;
									}
								}
							} else {
								this.players[this.playerIndex].moveLeft();
								if (this.paused) {
									this.paused = false;
								}
							}
						} else {
							// While the player waits to serve the meter cycles on every frame.
							// Fire (16 or 5) starts the toss, and left and right slide the server
							// along the baseline, held near 2500-3700 on court side 0 and near
							// 800-2000 on side 1.
							this.updateServePower();
							if (!this.game.isButtonHeld((byte) 16) && !this.game.isButtonHeld((byte) 5)) {
								if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
									if (this.game.isButtonHeld((byte) 15) || this.game.isButtonHeld((byte) 6)) {
										if (this.courtSide == 1) {
											if (this.players[this.playerIndex].position.x <= 1900) {
												this.players[this.playerIndex].moveRight();
											} else {
												this.players[this.playerIndex].position.x = 2000;
											}
										} else if (this.courtSide == 0) {
											if (this.players[this.playerIndex].position.x <= 3600) {
												this.players[this.playerIndex].moveRight();
											} else {
												this.players[this.playerIndex].position.x = 3700;
											}
										}
									}
								} else if (this.courtSide == 0) {
									if (this.players[this.playerIndex].position.x >= 2600) {
										this.players[this.playerIndex].moveLeft();
									} else {
										this.players[this.playerIndex].position.x = 2500;
									}
								} else if (this.courtSide == 1) {
									if (this.players[this.playerIndex].position.x >= 900) {
										this.players[this.playerIndex].moveLeft();
									} else {
										this.players[this.playerIndex].position.x = 800;
									}
								}
							} else {
								// Toss: the ball goes 180 right of the server with upward speed
								// 3686.
								this.matchState = 1;
								this.ballPhysics.position.x = this.players[this.playerIndex].position.x + 180;
								this.ballPhysics.velocity.y = 3686;
								this.courtTransform[1][0] = this.ballPhysics.position.x;
								this.courtTransform[1][2] = this.ballPhysics.position.z;
								this.courtTransform[0][0] = this.ballPhysics.position.x;
								this.courtTransform[0][1] = this.ballPhysics.position.y;
							}
						}
						break;
					case 1:
						// The strike happens once the tossed ball comes down to 1700 or lower.
						// While it still rises, the direction keys move shotAngle and shotPower within -10
						// to 10.
						if (this.ballPhysics.velocity.z == 0) {
							if (this.ballPhysics.position.y <= 1700 && this.ballPhysics.velocity.y < 0) {
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibrateHit();
								}

								// energy runs from 0 to 190, so power = |energy - 100| / 10 runs
								// from 0 to 10 and adds that many percent to the x and z of the
								// target velocity. For example, energy 30 gives power 7, and z
								// 11878 becomes 11878 + 831 = 12709.
								int power = FixedMath.abs(this.players[this.playerIndex].energy - 100) / 10;
								this.ballPhysics.velocity.copy(this.computeBallTarget(this.ballPhysics.position));
								this.ballPhysics.velocity.x += this.ballPhysics.velocity.x * power / 100;
								this.ballPhysics.velocity.z += this.ballPhysics.velocity.z * power / 100;
								// shotAngle sets the aim and is shifted by 7 depending on the court
								// side. shotPower scales every component by shotPower / 16, so
								// shotPower 8 adds 50% and -8 removes 50%.
								this.ballPhysics.shotAngle = this.players[this.playerIndex].shotAngle;
								this.ballPhysics.shotPower = this.players[this.playerIndex].shotPower;
								if (this.courtSide == 0) {
									this.ballPhysics.shotAngle = -7 + this.ballPhysics.shotAngle;
								} else {
									this.ballPhysics.shotAngle = 7 + this.ballPhysics.shotAngle;
								}

								this.players[this.playerIndex].shotAngle = 0;
								this.players[this.playerIndex].shotPower = 0;
								this.ballPhysics.velocity.set(this.ballPhysics.velocity.x + this.ballPhysics.velocity.x * this.ballPhysics.shotPower / 16, this.ballPhysics.velocity.y + this.ballPhysics.velocity.y * this.ballPhysics.shotPower / 16, this.ballPhysics.velocity.z + this.ballPhysics.velocity.z * this.ballPhysics.shotPower / 16);
								// The speed is kept and only the direction in the x-z plane
								// changes. The angle passed to FixedMath moves by 2 for each shotAngle
								// step, and results are scaled back by 4096.
								int speed = this.ballPhysics.velocity.length();
								// With no aim input the angle is 90 - 2 * (-7) = 104 on court side
								// 0 and 76 on side 1, either side of 90.
								this.ballPhysics.velocity.setX(speed * FixedMath.cos(90 - 2 * this.ballPhysics.shotAngle) / 4096);
								this.ballPhysics.velocity.setZ(speed * FixedMath.sin(90 - 2 * this.ballPhysics.shotAngle) / 4096);
								// hitSide 0 marks the player's serve for the point rules in
								// update.
								this.hitSide = 0;
							} else if (this.ballPhysics.velocity.y > 0) {
								if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
									if (!this.game.isButtonHeld((byte) 15) && !this.game.isButtonHeld((byte) 6)) {
										if (!this.game.isButtonHeld((byte) 12) && !this.game.isButtonHeld((byte) 2)) {
											if ((this.game.isButtonHeld((byte) 13) || this.game.isButtonHeld((byte) 8)) && this.players[this.playerIndex].shotPower > -10) {
												--this.players[this.playerIndex].shotPower;
											}
										} else if (this.players[this.playerIndex].shotPower < 10) {
											++this.players[this.playerIndex].shotPower;
										}
									} else if (this.players[this.playerIndex].shotAngle < 10) {
										++this.players[this.playerIndex].shotAngle;
									}
								} else if (this.players[this.playerIndex].shotAngle > -10) {
									--this.players[this.playerIndex].shotAngle;
								}
							}
						}
						break;
					// Rally: free movement with the same limits as before a serve. Fire starts a
					// swing only while the ball comes toward the player, that is, while velocity.z
					// is below 0.
					case 2:
						if (this.playerFrame == 0 || this.playerFrame == 10) {
							if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
								if (!this.game.isButtonHeld((byte) 15) && !this.game.isButtonHeld((byte) 6)) {
									if (!this.game.isButtonHeld((byte) 12) && !this.game.isButtonHeld((byte) 2)) {
										if ((this.game.isButtonHeld((byte) 13) || this.game.isButtonHeld((byte) 8)) && this.players[this.playerIndex].position.z > courtPositions[20][2] + 550) {
											this.players[this.playerIndex].moveBack();
										}
									} else if (this.players[this.playerIndex].position.z < courtPositions[16][2] - 550) {
										this.players[this.playerIndex].moveForward();
									}
								} else {
									this.players[this.playerIndex].moveRight();
								}
							} else {
								this.players[this.playerIndex].moveLeft();
							}
						}

						if ((this.game.isButtonHeld((byte) 16) || this.game.isButtonHeld((byte) 5)) && this.ballPhysics.velocity.z < 0) {
							this.matchState = 4;
						}
						break;
					case 3:
						// point over: any key starts the next point
						if (this.game.isAnyKeyHeld() && this.game.pausedTime > 1000L) {
							this.game.clearKeyHeld();
							this.initPoint();
							this.matchState = 0;
							this.idleStartTime = -System.currentTimeMillis();
						} else {
							this.game.clearKeyHeld();
						}
						break;
					// While the ball still moves away, nothing is read. Once it approaches, left
					// and right change shotAngle, and forward and back change shotPower, each
					// within -10 to 10, as during the serve toss.
					case 4:
						if (this.ballPhysics.velocity.z > 0) {
							break;
						}

						if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
							if (!this.game.isButtonHeld((byte) 15) && !this.game.isButtonHeld((byte) 6)) {
								if (!this.game.isButtonHeld((byte) 12) && !this.game.isButtonHeld((byte) 2)) {
									if ((this.game.isButtonHeld((byte) 13) || this.game.isButtonHeld((byte) 8)) && this.players[this.playerIndex].shotPower > -10) {
										--this.players[this.playerIndex].shotPower;
									}
								} else if (this.players[this.playerIndex].shotPower < 10) {
									++this.players[this.playerIndex].shotPower;
								}
							} else {
								if (this.players[this.playerIndex].shotAngle < 10) {
									++this.players[this.playerIndex].shotAngle;
								}
								break;
							}
						} else if (this.players[this.playerIndex].shotAngle > -10) {
							--this.players[this.playerIndex].shotAngle;
						}
						break;
					case 5:
						if (this.ballPhysics.velocity.z == 0) {
							if (this.ballPhysics.position.y <= 1700 && this.ballPhysics.velocity.y < 0) {
								if (((SettingsScreen) this.game.screens[11]).vibrationOn) {
									this.game.vibrateHit();
								}

								// CPU serve: it is struck as the tossed ball falls to 1700, with a
								// fixed 7% boost and no aim beyond the court-side shift.
								this.ballPhysics.velocity.copy(this.computeBallTarget(this.ballPhysics.position));
								int boost = 7;
								this.ballPhysics.velocity.x += this.ballPhysics.velocity.x * boost / 100;
								this.ballPhysics.velocity.z += this.ballPhysics.velocity.z * boost / 100;
								if (this.courtSide == 0) {
									this.ballPhysics.shotAngle = -7 + this.ballPhysics.shotAngle;
								} else {
									this.ballPhysics.shotAngle = 7 + this.ballPhysics.shotAngle;
								}

								int speed = this.ballPhysics.velocity.length();
								// From the shotAngle of 0 set by initPoint, this gives -76 on
								// court side 0 and -104 on side 1.
								this.ballPhysics.velocity.setX(speed * FixedMath.cos(-90 - 2 * this.ballPhysics.shotAngle) / 4096);
								this.ballPhysics.velocity.setZ(speed * FixedMath.sin(-90 - 2 * this.ballPhysics.shotAngle) / 4096);
								// hitSide 1 marks the CPU serve.
								this.hitSide = 1;
							}
						}

						// The player may still move while the CPU serves.
						if (this.playerFrame != 0 && this.playerFrame != 10) {
							break;
						}

						if (!this.game.isButtonHeld((byte) 14) && !this.game.isButtonHeld((byte) 4)) {
							if (!this.game.isButtonHeld((byte) 15) && !this.game.isButtonHeld((byte) 6)) {
								if (!this.game.isButtonHeld((byte) 12) && !this.game.isButtonHeld((byte) 2)) {
									if ((this.game.isButtonHeld((byte) 13) || this.game.isButtonHeld((byte) 8)) && this.players[this.playerIndex].position.z > courtPositions[20][2] + 550) {
										this.players[this.playerIndex].moveBack();
									}
								} else if (this.players[this.playerIndex].position.z < courtPositions[16][2] - 550) {
									this.players[this.playerIndex].moveForward();
								}
								break;
							}
							this.players[this.playerIndex].moveRight();
						} else {
							this.players[this.playerIndex].moveLeft();
						}
						break;
					// Match over: once pausedTime passes 1000, any key unpauses, returns to screen
					// 2 and unloads the images; presses before that are discarded.
					case 6:
						if (this.game.isAnyKeyHeld() && this.game.pausedTime > 1000L) {
							this.game.setPaused(false);
							this.game.releaseKey(18);
							this.game.releaseKey(11);
							this.game.currentScreen = 2;
							this.unloadImages();
						} else {
							this.game.clearKeyHeld();
						}
						break;
					default:
						break;
				}
			}
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Static entry to computeBallTarget for other classes; the call can also change the ball's
	 * height.
	 */
	static FixedVector targetFor(TennisGame game, FixedVector source) {
		return game.computeBallTarget(source);
	}

	/**
	 * Returns the velocity for a shot toward the other half, based on where the ball is. During a
	 * serve (states 1 and 5) it is (0, -1638, ±11878) on either court side, with +z when the ball
	 * is on the low-z half. Otherwise the ball's height picks one of three shots, and the ball is
	 * snapped to that shot's starting height. A ball exactly on the net line skips the serve case.
	 */
	private FixedVector computeBallTarget(FixedVector source) {

		try {
			if (this.matchState == 1 || this.matchState == 5) {
				if (this.ballPhysics.position.z < courtPositions[16][2]) {
					if (this.courtSide == 0) {
						return new FixedVector(0, -1638, 11878);
					}

					if (this.courtSide == 1) {
						return new FixedVector(0, -1638, 11878);
					}
				} else if (this.ballPhysics.position.z > courtPositions[16][2]) {
					if (this.courtSide == 0) {
						return new FixedVector(0, -1638, -11878);
					}

					if (this.courtSide == 1) {
						return new FixedVector(0, -1638, -11878);
					}
				}
			}

			// Above 1200 the shot is a flat downward one from 1400; below the surface minimum, a
			// rising one from 350; otherwise a middle one from 750. On the high-z half the z signs
			// flip.
			if (this.ballPhysics.position.z < courtPositions[16][2]) {
				if (this.ballPhysics.position.y > 1200) {
					this.ballPhysics.position.y = 1400;
					return new FixedVector(0, -409, 9420);
				} else if (this.ballPhysics.position.y < minBallHeights[this.surfaceIndex]) {
					this.ballPhysics.position.y = 350;
					return new FixedVector(0, 2048, 5734);
				} else {
					this.ballPhysics.position.y = 750;
					return new FixedVector(0, 1024, 7372);
				}
			} else if (this.ballPhysics.position.y > 1200) {
				this.ballPhysics.position.y = 1400;
				return new FixedVector(0, -409, -9420);
			} else if (this.ballPhysics.position.y < minBallHeights[this.surfaceIndex]) {
				this.ballPhysics.position.y = 350;
				return new FixedVector(0, 2048, -5734);
			} else {
				this.ballPhysics.position.y = 750;
				return new FixedVector(0, 1024, -7372);
			}
		} catch (Throwable e) {
			return new FixedVector(0, 1024, -7372);
		}
	}

	/**
	 * Moves and animates the CPU on each rally frame. While the ball comes toward it and the point
	 * is live, an idle opponent more than 350 away predicts the contact point and picks a stroke
	 * and a wait. It then steps toward that stroke's stance and plays the animation. Otherwise it
	 * finishes any swing and walks back toward the middle x, 2249.
	 */
	private void updateOpponent() {

		try {
			int distance;
			if (this.ballPhysics.velocity.z > 0 && this.matchState != 3) {
				distance = this.players[this.opponentIndex].position.z - this.ballPhysics.position.z;
				if (this.opponentFrame == 0 && distance > 350) {
					// Time to contact, scaled by 4096, using 90% of the ball's z speed. For
					// example, distance 4096 and velocity.z 4096 give 4096 * 4096 / 3686 = 4551,
					// so the swing waits (4551 - 700) / 200 = 19 ticks.
					int time = distance * 4096 / FixedMath.abs(this.ballPhysics.velocity.z * 9 / 10);
					if (time > 700) {
						this.opponentDelay = (byte) ((time - 700) / 200);
					}

					// Ballistic height at contact. A negative result means a bounce before contact
					// and is mirrored at 80%, so -500 becomes 400.
					this.shotY = this.ballPhysics.position.y + time * this.ballPhysics.velocity.y / 4096 + gravity.y * time / 4096 * time / 4096 / 2;
					this.shotX = this.ballPhysics.position.x + time * this.ballPhysics.velocity.x / 4096;
					if (this.shotY < 0) {
						this.shotY = -80 * this.shotY / 100;
					}

					// Contact above 1200, including 1800 and higher, selects the smash (3). Lower
					// balls pick animation 2 when the ball is left of the opponent and 1 when it
					// is right; a ball straight ahead keeps the current choice.
					if (this.shotY < 1800) {
						if (this.shotY > 1200) {
							this.opponentAnimations.setSelectedIndex(3);
						} else if (this.shotX < this.players[this.opponentIndex].position.x) {
							if (this.opponentAnimations.getSelectedIndex() != 2) {
								this.opponentAnimations.setSelectedIndex(2);
							}
						} else if (this.shotX > this.players[this.opponentIndex].position.x && this.opponentAnimations.getSelectedIndex() != 1) {
							this.opponentAnimations.setSelectedIndex(1);
						}
					} else {
						this.opponentAnimations.setSelectedIndex(3);
					}
				}

				// Stances mirror the player's: animation 1 wants the ball 300 right of the
				// opponent, 2 wants it 300 left and 3 wants it 150 left. Steps are 3/4 of the gap,
				// capped at 100, and moves toward the far side of the target need a gap over 50.
				switch (this.opponentAnimations.getSelectedIndex()) {
					case 1:
						if (this.shotX > this.players[this.opponentIndex].position.x + 300) {
							if (this.shotX - (this.players[this.opponentIndex].position.x + 300) > 50) {
								this.players[this.opponentIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.opponentIndex].position.x + 300)) * 3 / 4));
							}
						} else {
							this.players[this.opponentIndex].moveLeftBy(FixedMath.min(100, (this.players[this.opponentIndex].position.x + 300 - this.shotX) * 3 / 4));
						}
						break;
					case 2:
						if (this.shotX < this.players[this.opponentIndex].position.x - 300) {
							if (this.players[this.opponentIndex].position.x - 300 - this.shotX > 50) {
								this.players[this.opponentIndex].moveLeftBy(FixedMath.min(100, (this.players[this.opponentIndex].position.x - 300 - this.shotX) * 3 / 4));
							}
						} else {
							this.players[this.opponentIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.opponentIndex].position.x - 300)) * 3 / 4));
						}
						break;
					case 3:
						if (this.shotX < this.players[this.opponentIndex].position.x - 150) {
							if (this.players[this.opponentIndex].position.x - 150 - this.shotX > 50) {
								this.players[this.opponentIndex].moveLeftBy(FixedMath.min(100, (this.players[this.opponentIndex].position.x - 150 - this.shotX) * 3 / 4));
							}
						} else {
							this.players[this.opponentIndex].moveRightBy(FixedMath.min(100, (this.shotX - (this.players[this.opponentIndex].position.x - 150)) * 3 / 4));
						}
				}

				// Past the last frame, the opponent rests at animation 1 with a delay of 8.
				if (--this.opponentDelay <= 0) {
					this.opponentDelay = 0;
					this.animateOpponent();
					if (this.opponentFrame >= this.opponentAnimations.getSelected().frameCount) {
						this.opponentFrame = 0;
						this.opponentDelay = 8;
						this.opponentAnimations.setSelectedIndex(1);
					}
				}
			} else {
				if (this.opponentDelay != 0) {
					--this.opponentDelay;
				} else if (this.opponentFrame != 0) {
					this.animateOpponent();
					if (this.opponentFrame >= this.opponentAnimations.getSelected().frameCount) {
						this.opponentFrame = 0;
						this.opponentDelay = 8;
						this.opponentAnimations.setSelectedIndex(1);
					}
				}

				// walk back to the middle of the court
				if (this.opponentFrame == 0 && this.opponentDelay == 0) {
					// The return step is half the distance to 2249, capped at 100: from x 1249 it
					// is 100, and from x 2149 it is 50.
					if (this.players[this.opponentIndex].position.x < courtPositions[5][0]) {
						this.players[this.opponentIndex].moveRightBy(FixedMath.min(100, (courtPositions[5][0] - this.players[this.opponentIndex].position.x) / 2));
					} else if (this.players[this.opponentIndex].position.x > courtPositions[5][0]) {
						this.players[this.opponentIndex].moveLeftBy(FixedMath.min(100, (this.players[this.opponentIndex].position.x - courtPositions[5][0]) / 2));
					}
				}
			}
		} catch (Throwable ex) {
			this.showAlert("ProcessOpponent====" + ex);
		}
	}

	static void findPlayerShot(TennisGame game) {
		game.findPlayerShot();
	}

	/**
	 * Predicts where the ball meets the player and picks the stroke: animation 3 for a high ball,
	 * 2 when the ball will be right of the player, otherwise 1. Time to contact uses 90% of the
	 * ball's z speed, with the divisor kept at 1 or more. Beyond 4200 it returns after only
	 * selecting animation 1. Between 1100 and 4200 it sets the wait before the swing; for example,
	 * time 3100 gives (3100 - 1100) / 200 = 10 ticks.
	 */
	private void findPlayerShot() {

		try {
			this.playerAnimations.setSelectedIndex(1);
			int time = FixedMath.abs(this.ballPhysics.position.z - this.players[this.playerIndex].position.z) * 4096 / FixedMath.max(FixedMath.abs(this.ballPhysics.velocity.z * 9 / 10), 1);
			if (time > 4200) {
				return;
			}

			if (time < 4200 && time > 1100) {
				this.playerDelay = (byte) ((time - 1100) / 200);
			}

			this.shotY = this.ballPhysics.position.y + time * this.ballPhysics.velocity.y / 4096 + gravity.y * time / 4096 * time / 4096 / 2;
			this.shotX = this.ballPhysics.position.x + time * this.ballPhysics.velocity.x / 4096;
			if (this.shotY < 0) {
				this.shotY = -80 * this.shotY / 100;
			}

			if (this.shotY < 1800) {
				if (this.shotY > 1200) {
					this.playerAnimations.setSelectedIndex(3);
				} else if (this.shotX > this.players[this.playerIndex].position.x) {
					this.playerAnimations.setSelectedIndex(2);
				}
			} else {
				this.playerAnimations.setSelectedIndex(3);
			}
		} catch (Throwable ex) {
			this.showAlert("findPlayerShot====" + ex);
		}
	}

	/**
	 * Raises the server's energy by 10 on each call, wrapping through 0-190, so it repeats every
	 * 20 frames; the meter and the serve strike both read |energy - 100|.
	 */
	private void updateServePower() {

		try {
			this.players[this.playerIndex].energy += 10;
			this.players[this.playerIndex].energy %= 200;
		} catch (Throwable ex) {
			this.showAlert("updateServePower====" + ex);
		}

	}

	/**
	 * Builds the score line. In state 6 it gives the sets won, larger first; at 0-0 in points, the
	 * games of the current set; otherwise the points. The last two put the server's count first,
	 * so with the CPU serving at 15 for the player and 30 for the CPU the result is "30-15".
	 */
	private String scoreText() {

		try {
			if (this.matchState == 6) {
				if (this.score[5][0] > this.score[5][1]) {
					return this.score[5][0] + "-" + this.score[5][1];
				} else {
					return this.score[5][1] + "-" + this.score[5][0];
				}
			} else if (this.score[4][0] == 0 && this.score[4][1] == 0) {
				if (this.score[0][0] == 1) {
					return this.score[this.currentSet][0] + "-" + this.score[this.currentSet][1];
				} else {
					return this.score[this.currentSet][1] + "-" + this.score[this.currentSet][0];
				}
			} else if (this.score[0][0] == 1) {
				return this.score[4][0] + "-" + this.score[4][1];
			} else {
				return this.score[4][1] + "-" + this.score[4][0];
			}
		} catch (Throwable ex) {
			return "updateServePower";
		}
	}

	/**
	 * Gives one point to side (0 player, 1 CPU) and updates games, sets, tie-break and messages.
	 * Outside a tie-break, points go 0, 15, 30, 40 by adding 15 and turning 45 into 40; from 40
	 * another point gives 55, and 70 is a game won from advantage. A won game adds to
	 * score[currentSet], clears the points, swaps the serve flags and sets paused.
	 */
	private void updateScore(byte side) {

		try {
			System.out.println("in update score function tenis game--");
			if (!this.tieBreakActive) {
				this.score[4][side] = (byte) (this.score[4][side] + 15);
				// 45 means 40; level at 40 is deuce. Otherwise, a side leading 5 games to fewer
				// than 5 has a set or match point, and a side that is not serving has a break
				// point.
				if (this.score[4][side] == 45) {
					this.score[4][side] = 40;
					if (this.score[4][(side + 1) % 2] == 40) {
						this.gameMessage = "Duece";
						this.scoreMessage = this.scoreText();
					} else {
						if (this.score[this.currentSet][side] == 5 && this.score[this.currentSet][(side + 1) % 2] < 5) {
							// A result of 1 means one more set wins the match; with setsToWin 3
							// that holds once a side has one set.
							if ((this.setsToWin + 1) / 2 - this.score[5][side] == 1) {
								this.gameMessage = "Match Point " + this.playerNames[side];
							} else {
								this.gameMessage = "Set Point " + this.playerNames[side];
							}
						} else if (this.score[0][side] == 0) {
							this.gameMessage = "Break Point " + this.playerNames[side];
						}

						this.scoreMessage = this.scoreText();
					}
				} else if (this.score[4][side] == 55) {
					if (this.score[4][(side + 1) % 2] < 40) {
						this.gameMessage = "Game " + this.playerNames[side];
						this.score[this.currentSet][side]++;
						this.score[4][0] = 0;
						this.score[4][1] = 0;
						this.score[0][0] = (byte) (this.score[0][0] == 0 ? 1 : 0);
						this.score[0][1] = (byte) (this.score[0][1] == 0 ? 1 : 0);
						this.paused = true;
					} else if (this.score[4][(side + 1) % 2] == 55) {
						this.score[4][0] = 40;
						this.score[4][1] = 40;
						this.gameMessage = "Duece";
						this.scoreMessage = this.scoreText();
					} else {
						if (this.score[this.currentSet][side] == 5 && this.score[this.currentSet][(side + 1) % 2] < 5) {
							if ((this.setsToWin + 1) / 2 - this.score[5][side] == 1) {
								this.gameMessage = "Match Point " + this.playerNames[side];
							} else {
								this.gameMessage = "Set Point " + this.playerNames[side];
							}
						} else if (this.score[0][side] == 0) {
							this.gameMessage = "Break Point " + this.playerNames[side];
						}

						this.scoreMessage = "Advantage " + this.playerNames[side];
					}
				} else if (this.score[4][side] == 70) {
					this.gameMessage = "Game " + this.playerNames[side];
					this.score[this.currentSet][side]++;
					this.score[4][0] = 0;
					this.score[4][1] = 0;
					this.score[0][0] = (byte) (this.score[0][0] == 0 ? 1 : 0);
					this.score[0][1] = (byte) (this.score[0][1] == 0 ? 1 : 0);
					this.paused = true;
				} else {
					this.scoreMessage = this.scoreText();
				}

				// Set checks run after every point. 6-6 starts a tie-break with tieBreakServer 1.
				// A side with 7 games, or with 6 against 4 or fewer, takes the set; so 6-5 plays
				// on and 7-5 ends the set.
				if (this.score[this.currentSet][0] == 6 && this.score[this.currentSet][1] == 6) {
					this.tieBreakActive = true;
					this.tieBreakServer = 1;
					this.gameMessage = "Tie-breaker";
					this.scoreMessage = this.scoreText();
				} else if (this.score[this.currentSet][side] == 7 || this.score[this.currentSet][side] == 6 && this.score[this.currentSet][(side + 1) % 2] < 5) {
					this.score[5][side]++;
					// Enough sets end the match: currentSet -1, state 6, winner and matchOver set
					// for paintGame. Otherwise play moves to the next game row.
					if (this.score[5][side] >= (this.setsToWin + 1) / 2) {
						this.currentSet = -1;
						this.matchState = 6;
						this.gameMessage = this.playerNames[side] + " Won";
						this.winner = this.playerNames[side];
						this.scoreMessage = this.scoreText();
						this.matchOver = true;
					} else {
						this.gameMessage = "Set " + this.playerNames[side];
						this.scoreMessage = this.scoreText();
						++this.currentSet;
					}
				}
			} else {
				// Tie-break points count by one. A side wins with 7 or more and a lead of 2, which
				// also counts as a 7-6 game and a set: 7-5 wins, 7-6 plays on, 8-6 wins.
				this.score[4][side] = (byte) (this.score[4][side] + 1);
				++this.tieBreakServer;
				this.tieBreakServer %= 2;
				if (this.score[4][side] >= 7 && this.score[4][side] - this.score[4][(side + 1) % 2] >= 2) {
					this.score[this.currentSet][side]++;
					this.score[4][0] = 0;
					this.score[4][1] = 0;
					this.tieBreakActive = false;
					System.out.println("Tie breker");
					this.score[5][side]++;
					if (this.score[5][side] >= (this.setsToWin + 1) / 2) {
						this.currentSet = -1;
						this.matchState = 6;
						this.gameMessage = this.playerNames[side] + " Won";
						this.winner = this.playerNames[side];
						this.scoreMessage = this.scoreText();
						this.matchOver = true;
					} else {
						this.gameMessage = "Set " + this.playerNames[side];
						this.scoreMessage = this.scoreText();
						++this.currentSet;
					}
				} else if (this.score[4][side] >= 6 && this.score[4][side] - this.score[4][(side + 1) % 2] >= 1) {
					if ((this.setsToWin + 1) / 2 - this.score[5][side] == 1) {
						this.gameMessage = "Match Point " + this.playerNames[side];
					} else {
						this.gameMessage = "Set Point " + this.playerNames[side];
					}

					this.scoreMessage = this.scoreText();
				}

				// tieBreakServer becomes 0 after the first tie-break point and then after every
				// second point, and each time the serve flags swap; once the match has ended they
				// are left unchanged.
				if (this.tieBreakServer == 0 && this.matchState != 6) {
					this.score[0][0] = (byte) (this.score[0][0] == 0 ? 1 : 0);
					this.score[0][1] = (byte) (this.score[0][1] == 0 ? 1 : 0);
				}
			}

			// Flips the serving side after every scored point. A plain fault never reaches this
			// method, so the second serve comes from the same side.
			this.courtSide = (byte) (++this.courtSide % 2);
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Sprite frame sizes and scoreboard offsets. They must be set before loadImages.
	 */
	public void initFields() {
		// Frame sizes must match the sprite sheets loaded in loadImages; the scoreboard offsets
		// below are pixels from the board's left edge and from bannerOffsetY.
		this.playerFrameWidth = 35;
		this.playerServeHeight = 63;
		this.playerBackhandHeight = 47;
		this.playerForehandHeight = 43;
		this.playerSmashHeight = 63;
		this.nameFrameWidth = 36;
		this.nameFrameHeight = 10;
		this.boardNameX = 23;
		this.boardNameY = 16;
		this.boardLabelY = 38;
		this.setsX = 139;
		this.row1Y = 16;
		this.row2Y = 36;
		this.ballX = 121;
		this.ballY = 16;
		this.ballY2 = 36;
		this.pointsTensX = 184;
		this.pointsOnesX = 191;
		this.opponentFrameWidth = 26;
		this.opponentServeHeight = 39;
		this.opponentBackhandHeight = 33;
		this.opponentForehandHeight = 34;
		this.opponentSmashHeight = 39;

	}
}
