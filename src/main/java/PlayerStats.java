/**
 * Health is kept in stats.x and score in stats.z. Each change is a fixed step of 100 or a given
 * amount, and neither value is clamped.
 */
class PlayerStats {
    FixedVector stats;
    int bonus;
    int combo;
    int energy;
    private final TennisGame owner;

    PlayerStats(TennisGame owner) {
        this.owner = owner;
        // If construction fails here, stats can stay null. Every method below then catches the
        // resulting exception and does nothing.
        try {
            this.stats = new FixedVector();
            this.bonus = 0;
            this.combo = 0;
            this.energy = 100;
        } catch (Throwable e) {
            // empty catch block
        }
    }

    public void loseHealth() {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.x -= 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void loseHealthBy(int amount) {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.x -= amount;
        } catch (Throwable e) {
            return;
        }
    }

    public void gainHealth() {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.x += 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void gainHealthBy(int amount) {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.x += amount;
        } catch (Throwable e) {
            return;
        }
    }

    public void addScore() {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.z += 100;
        } catch (Throwable e) {
            return;
        }
    }

    public void removeScore() {
        try {
            PlayerStats playerStats = this;
            playerStats.stats.z -= 100;
        } catch (Throwable e) {
            return;
        }
    }
}
