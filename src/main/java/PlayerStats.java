/**
 * A player on the court. The moves change position.x (left and right) and position.z (forward and
 * back) by a fixed step of 100 or a given amount, and neither value is clamped.
 */
class PlayerStats {
    FixedVector position;
    int shotAngle;
    int shotPower;
    int energy;
    private final TennisGame owner;

    PlayerStats(TennisGame owner) {
        this.owner = owner;
        // If construction fails here, position can stay null. Every method below then catches the
        // resulting exception and does nothing.
        try {
            this.position = new FixedVector();
            this.shotAngle = 0;
            this.shotPower = 0;
            this.energy = 100;
        } catch (Throwable e) {
            // empty catch block
        }
    }

    public void moveLeft() {
        try {
            this.position.x -= 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void moveLeftBy(int amount) {
        try {
            this.position.x -= amount;
        } catch (Throwable e) {
            return;
        }
    }

    public void moveRight() {
        try {
            this.position.x += 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void moveRightBy(int amount) {
        try {
            this.position.x += amount;
        } catch (Throwable e) {
            return;
        }
    }

    public void moveForward() {
        try {
            this.position.z += 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void moveBack() {
        try {
            this.position.z -= 100;
        } catch (Throwable e) {
            return;
        }
    }
}
