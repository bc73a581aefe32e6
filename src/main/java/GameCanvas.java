/*
 * Runs the game's screen system, music and saved settings. screens holds up to 14 screen objects,
 * and currentScreen picks the one that update and render forward to each frame. initScreens starts
 * on a splash screen at index 0, and screens switch by assigning currentScreen. Five MIDI players
 * are built from resources, and playTrack stops the other four before starting one. loadSettings
 * and saveSettings move three bytes between one record-store record and the SettingsScreen
 * expected at index 11, which other screens also read for the vibration flag.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public class GameCanvas extends BaseCanvas {
    private Tennis game;
    /**
     * Declared as Screen[] but created as a ScreenBase[], so storing any other kind of Screen
     * throws ArrayStoreException. Index 11 must hold a SettingsScreen for the settings and
     * vibration code to work.
     */
    public Screen[] screens = new ScreenBase[14];
    /**
     * Index into screens; it must stay within 0..13, or render throws
     * ArrayIndexOutOfBoundsException.
     */
    byte currentScreen;
    public RecordStore recordStore;
    Player introPlayer;
    Player gameTrackPlayer;
    Player losePlayer;
    Player winPlayer;
    Player gameOverPlayer;

    public void loadSounds() {
        try {
            // All five players are built in one try, so if one resource fails, that player and the
            // ones after it stay null and the error is dropped.
            this.introPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/front.mid")), "audio/midi");
            this.gameTrackPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/bg.mid")), "audio/midi");
            this.losePlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/lose.mid")), "audio/midi");
            this.winPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/win.mid")), "audio/midi");
            this.gameOverPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/gameover.mid")), "audio/midi");
        } catch (Throwable e) {
        }
    }

    public void playTrack(int track) {
        try {
            // Track numbers 1 to 5 map to the intro, background, lose, win and game-over MIDI
            // resources, and any other number does nothing. Stopping the other four first keeps
            // one track sounding at a time.
            switch (track) {
                case 1:
                    this.stopTrack(2);
                    this.stopTrack(3);
                    this.stopTrack(4);
                    this.stopTrack(5);
                    // A track that is already playing keeps running. Otherwise its player is
                    // closed, rebuilt from the resource and started from the beginning.
                    if (this.introPlayer.getState() != Player.STARTED) {
                        this.introPlayer.close();
                        this.introPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/front.mid")), "audio/midi");
                        this.introPlayer.start();
                    }
                    return;
                case 2:
                    this.stopTrack(1);
                    this.stopTrack(3);
                    this.stopTrack(4);
                    this.stopTrack(5);
                    if (this.gameTrackPlayer.getState() != Player.STARTED) {
                        this.gameTrackPlayer.close();
                        this.gameTrackPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/bg.mid")), "audio/midi");
                        this.gameTrackPlayer.start();
                    }
                    return;
                case 3:
                    this.stopTrack(1);
                    this.stopTrack(2);
                    this.stopTrack(4);
                    this.stopTrack(5);
                    if (this.losePlayer.getState() != Player.STARTED) {
                        this.losePlayer.close();
                        this.losePlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/lose.mid")), "audio/midi");
                        this.losePlayer.start();
                    }
                    return;
                case 4:
                    this.stopTrack(1);
                    this.stopTrack(2);
                    this.stopTrack(3);
                    this.stopTrack(5);
                    if (this.winPlayer.getState() != Player.STARTED) {
                        this.winPlayer.close();
                        this.winPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/win.mid")), "audio/midi");
                        this.winPlayer.start();
                    }
                    return;
                case 5:
                    this.stopTrack(1);
                    this.stopTrack(2);
                    this.stopTrack(3);
                    this.stopTrack(4);
                    if (this.gameOverPlayer.getState() != Player.STARTED) {
                        this.gameOverPlayer.close();
                        this.gameOverPlayer = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/gameover.mid")), "audio/midi");
                        this.gameOverPlayer.start();
                    }
                    return;
            }
            return;
        } catch (Throwable throwable) {
            return;
        }
    }

    public void stopTrack(int track) {
        try {
            switch (track) {
                case 1:
                    // Null players are skipped and any exception from the three calls is dropped,
                    // so stopping a track that never loaded does nothing.
                    if (this.introPlayer != null) {
                        this.introPlayer.deallocate();
                        this.introPlayer.stop();
                        this.introPlayer.realize();
                    }
                    return;
                case 2:
                    if (this.gameTrackPlayer != null) {
                        this.gameTrackPlayer.deallocate();
                        this.gameTrackPlayer.stop();
                        this.gameTrackPlayer.realize();
                    }
                    return;
                case 3:
                    if (this.losePlayer != null) {
                        this.losePlayer.deallocate();
                        this.losePlayer.stop();
                        this.losePlayer.realize();
                    }
                    return;
                case 4:
                    if (this.winPlayer != null) {
                        this.winPlayer.deallocate();
                        this.winPlayer.stop();
                        this.winPlayer.realize();
                    }
                    return;
                case 5:
                    if (this.gameOverPlayer != null) {
                        this.gameOverPlayer.deallocate();
                        this.gameOverPlayer.stop();
                        this.gameOverPlayer.realize();
                    }
                    return;
            }
            return;
        } catch (Throwable throwable) {
            return;
        }
    }

    public void showAlert(String message) {
        Alert a = new Alert("");
        a.setString(message);
        // The alert replaces whatever the game's display currently shows; it has an empty title
        // and the message as its text.
        this.game.display.setCurrent(a);
    }

    public void setSoundVolume(byte value) {
    }

    public void setMusicVolume(byte value) {
    }

    public void vibrateClick() {
        this.vibrate(100, 100);
    }

    public void vibrateHit() {
        this.vibrate(75, 50);
    }

    public void vibratePoint() {
        this.vibrate(75, 100);
    }

    public void vibrateToggle() {
        this.vibrateSoft(50);
    }

    private void vibrateSoft(int duration) {
        this.vibrate(50, duration);
    }

    private void vibrate(int strength, int duration) {
    }

    public GameCanvas(Tennis game) {
        try {
            this.game = game;
            this.loadSounds();
        } catch (Exception e) {
            this.showAlert("in TenezCanvas const..." + e);
        }
    }

    public void initScreens() {
        try {
            this.screens[0] = new SplashScreen2(this);
            // Only index 0 is filled here. If the splash screen fails to build, currentScreen
            // keeps its default of 0 with that slot empty, and update and render then skip it.
            this.currentScreen = 0;
        } catch (Throwable e) {
            return;
        }
    }

    public Tennis getGame() {
        return this.game;
    }

    public void pauseGame() {
        // Pausing writes the current settings to the record store.
        this.saveSettings();
    }

    protected void update() {
        try {
            // The null and type checks let an empty slot be skipped. Any Throwable from the
            // screen's update is dropped here instead of reaching the caller.
            if (this.screens[this.currentScreen] != null && this.screens[this.currentScreen] instanceof ScreenBase) {
                this.screens[this.currentScreen].update();
            }
        } catch (Throwable e) {
        }
    }

    protected void render(Graphics g) {
        // Unlike update, exceptions from a screen's render are not caught here.
        if (this.screens[this.currentScreen] != null && this.screens[this.currentScreen] instanceof ScreenBase) {
            this.screens[this.currentScreen].render(g);
        }
    }

    protected void onStop() {
    }

    void loadSettings() {
        try {
            // Opens the store and creates it on first use. The three bytes are sound volume, music
            // volume and a vibration flag, where any nonzero value means on.
            this.recordStore = RecordStore.openRecordStore("Settings", true);
            byte[] settings = new byte[3];
            // An empty store gets the defaults 100, 100, 1 written as its first record, which
            // record-store numbering gives id 1; later runs read that id back.
            if (this.recordStore.getNumRecords() == 0) {
                settings[0] = 100;
                settings[1] = 100;
                settings[2] = 1;
                this.recordStore.addRecord(settings, 0, settings.length);
            } else {
                settings = this.recordStore.getRecord(1);
            }
            // The store is closed before the values are applied. If screens[11] is not a
            // SettingsScreen, the exception is dropped and none of the values reach it.
            this.recordStore.closeRecordStore();
            ((SettingsScreen) this.screens[11]).soundVolume = settings[0];
            ((SettingsScreen) this.screens[11]).musicVolume = settings[1];
            ((SettingsScreen) this.screens[11]).vibrationOn = settings[2] != 0;
            this.setSoundVolume(settings[0]);
            this.setMusicVolume(settings[1]);
        } catch (Throwable throwable) {
        }
    }

    void saveSettings() {
        try {
            this.recordStore = RecordStore.openRecordStore("Settings", true);
            byte[] settings = new byte[3];
            settings[0] = ((SettingsScreen) this.screens[11]).soundVolume;
            settings[1] = ((SettingsScreen) this.screens[11]).musicVolume;
            // true is stored as 1 and false as 0, which matches what loadSettings reads back.
            settings[2] = (byte) (((SettingsScreen) this.screens[11]).vibrationOn ? 1 : 0);
            // The first save on a fresh store adds the record; after that, record 1 is overwritten
            // in place, so the store keeps a single record.
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(settings, 0, settings.length);
            } else {
                this.recordStore.setRecord(1, settings, 0, settings.length);
            }
            this.recordStore.closeRecordStore();
        } catch (Throwable throwable) {
        }
    }
}
