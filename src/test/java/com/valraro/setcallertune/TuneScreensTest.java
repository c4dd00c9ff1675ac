/*
 * Robolectric tests of the catalogue, Creation, Favourites and player screens, run on WAV samples
 * from stubs/tunes. AsyncTasks run inline on the calling thread, so a click's background work is
 * done by the time performClick returns, and the main looper is idled after each start. tune
 * copies a sample into the SetCallerTune folder and registers its real duration with
 * ShadowMediaPlayer. catalogue serves the samples from a local HTTP server and points the remote
 * config at it, and player builds the intent the player screen reads. Media acts as the media
 * store provider for the set-as-ringtone tests.
 */
package com.valraro.setcallertune;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.favorites.FavoriteDao;
import app.ringtone.TuneItem;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The catalogue, Creation, Favourites and the player, on the sample tunes. */
@RunWith(RobolectricTestRunner.class)
public class TuneScreensTest {
    /**
     * The path is relative, so the tests must run from the directory that holds stubs.
     */
    static final Path TUNES = Paths.get("stubs/tunes");
    /**
     * The folder the app saves tunes into and the Creation screen lists; it is rebuilt in setUp
     * for each test.
     */
    File dir;
    /**
     * Only catalogue starts a server; otherwise this stays null and tearDown skips it.
     */
    HttpServer server;

    @Before
    public void setUp() {
        // With Runnable::run as the executor, every AsyncTask's background work runs synchronously
        // inside the call that executes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dir = new File(Environment.getExternalStorageDirectory(), "SetCallerTune");
    }

    @After
    public void tearDown() {
        // stop(0) stops without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup takes the activity through creation until it is resumed and visible. Idling
        // afterwards runs whatever it posted, such as list loads.
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static View row(Activity a, int list, int i) {
        // The row is read by child index in the laid-out list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the rows out
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    /** The rows shown once the list's animations end. */
    static int rows(Activity a, int list) {
        // A full second lets removal animations end, so rows being removed no longer count as
        // children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((ViewGroup) a.findViewById(list)).getChildCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String started(Activity a) {
        // Unlike SplashScreensTest.started, this assumes an intent with a component was started,
        // and throws if none was.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Copies a sample tune into SetCallerTune; the host knows its real duration. */
    String tune(String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.copy(TUNES.resolve(name), f.toPath(), REPLACE_EXISTING);
        // The host's javax.sound reads the WAV header. Duration in ms is frames × 1000 / frame
        // rate; for example, 88200 frames at 44100 frames per second gives 2000 ms, shown as
        // 00:02.
        try (AudioInputStream s = AudioSystem.getAudioInputStream(f)) {
            int ms = (int) (s.getFrameLength() * 1000 / s.getFormat().getFrameRate());
            // The MediaInfo is keyed by the absolute path, so any shadow player given this file as
            // its source reports that duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        }
        return f.getAbsolutePath();
    }

    /** The catalogue on the sample config, its links served from stubs/tunes on this machine. */
    RingtoneListActivity catalogue() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The request path minus its leading slash names a file under stubs/tunes. A missing
            // file makes the handler throw and send no response.
            byte[] b = Files.readAllBytes(TUNES.resolve(x.getRequestURI().getPath().substring(1)));
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // The sample config is copied to a temp file with its fixed local port replaced by the
        // server's real port, and the remoteconfig.file property points the app at that copy.
        Path config = Files.createTempFile("config", ".json");
        Files.writeString(config, Files.readString(Paths.get("stubs/remote-config.json"))
                .replace("127.0.0.1:8000", "127.0.0.1:" + server.getAddress().getPort()));
        System.setProperty("remoteconfig.file", config.toString());
        // No intent is passed. The config fetch and category load finish during start's idle.
        return start(RingtoneListActivity.class, null);
    }

    Intent player(boolean offline, String... names) throws Exception {
        ArrayList<TuneItem> list = new ArrayList<>();
        for (String n : names) {
            TuneItem t = new TuneItem();
            t.fileName = n;
            t.sourcePath = tune(n);
            list.add(t);
        }
        // The player reads the list under "Path" and the offline flag under "setbooleanoffline".
        // Every tune built here has a local file as its sourcePath.
        return new Intent().putExtra("Path", list).putExtra("setbooleanoffline", offline);
    }

    @Test
    public void catalogueListsCategoriesAndTheirTunes() throws Exception {
        RingtoneListActivity a = catalogue();
        // Once the config has loaded, the loading dialog must be hidden.
        assertFalse(a.loadingDialog.isShowing());
        assertEquals("Beeps", text(row(a, R.id.category_recycler_view, 0), R.id.category_name));
        // Clicking the second category fills the tune list. Its second row must be chime_down.wav,
        // and clicking that name starts the player at position 1.
        row(a, R.id.category_recycler_view, 1).performClick();
        View tune = row(a, R.id.ringtone_recycler_view, 1);
        assertEquals("chime_down.wav", text(tune, R.id.tune_name));
        tune.findViewById(R.id.tune_name).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("Position", 0));
    }

    @Test
    public void creationListsSavedTunesAndPlaysThemOffline() throws Exception {
        tune("beep_low.wav");
        tune("beep_high.wav");
        ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects the shadow of every MediaPlayer the Creation screen creates. Each
        // must be released, in END state, once the screen is up.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        CreationActivity a = start(CreationActivity.class, null);
        for (ShadowMediaPlayer s : players) assertEquals(ShadowMediaPlayer.State.END, s.getState());
        // beep_high.wav is expected in the first row with 00:02 and beep_low.wav in the second
        // with 00:01, matching the durations tune registered.
        assertEquals("beep_high.wav", text(row(a, R.id.recycler_view, 0), R.id.tuneName));
        assertEquals("00:02", text(row(a, R.id.recycler_view, 0), R.id.subTitle));
        assertEquals("00:01", text(row(a, R.id.recycler_view, 1), R.id.subTitle));
        row(a, R.id.recycler_view, 1).findViewById(R.id.tuneImage).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Creation opens the player in offline mode and at the tapped row's position.
        assertTrue(i.getBooleanExtra("setbooleanoffline", false));
        assertEquals(1, i.getIntExtra("Position", 0));
    }

    FavoriteActivity favourites() {
        // Two favourites are written straight into the DAO's open database, in the Favorite
        // table's TuneName and TunePath columns, with a plain Activity as context.
        FavoriteDao dao = new FavoriteDao(Robolectric.buildActivity(Activity.class).get()).open();
        for (String n : new String[] {"old", "new"}) {
            ContentValues v = new ContentValues();
            v.put("TuneName", n);
            v.put("TunePath", "/" + n);
            dao.database.insert("Favorite", null, v);
        }
        return start(FavoriteActivity.class, null);
    }

    @Test
    public void favouritesListNewestFirstAndPlay() {
        FavoriteActivity a = favourites();
        // "new" was inserted last, so a newest-first list shows it in row 0.
        assertEquals("new", text(row(a, R.id.favorite_recycler_view, 0), R.id.tuneName));
        assertEquals("old", text(row(a, R.id.favorite_recycler_view, 1), R.id.tuneName));
        row(a, R.id.favorite_recycler_view, 1).findViewById(R.id.tuneImage).performClick();
        // Tapping the second row's image starts the player at position 1.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("Position", 0));
    }

    @Test
    public void playerPlaysPausesAndShowsTheDuration() throws Exception {
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(true, "beep_high.wav"));
        assertEquals("beep_high.wav", a.titleView.getText().toString());
        // The 2000 ms that tune registered for beep_high.wav is formatted as 00:02.
        assertEquals("00:02", a.totalTimeView.getText().toString());
        // The same button toggles: the first click starts playback and the second pauses it.
        a.playPauseButton.performClick();
        assertTrue(a.player.isPlaying());
        a.playPauseButton.performClick();
        assertFalse(a.player.isPlaying());
    }

    // Catalogue rules

    @Test
    public void selectingACategoryMarksThatRowOnly() throws Exception {
        RingtoneListActivity a = catalogue();
        row(a, R.id.category_recycler_view, 0).performClick();
        row(a, R.id.category_recycler_view, 1).performClick();
        // Selection moves with the clicks, so only the last clicked category is marked. The list
        // then holds that category's two tunes.
        assertFalse(row(a, R.id.category_recycler_view, 0).isSelected());
        assertTrue(row(a, R.id.category_recycler_view, 1).isSelected());
        assertEquals(2, a.ringtones.size());
    }

    @Test
    public void setButtonDownloadsIntoSetCallerTuneThenOpensCreation() throws Exception {
        RingtoneListActivity a = catalogue();
        row(a, R.id.category_recycler_view, 0).performClick();
        // Set on the first tune of the first category downloads it from the local server.
        row(a, R.id.ringtone_recycler_view, 0).findViewById(R.id.set_button).performClick();
        // The download already ran inline, so idling runs the result handling it posted.
        idle();
        // The saved file in SetCallerTune must match the served sample byte for byte.
        assertArrayEquals(Files.readAllBytes(TUNES.resolve("beep_low.wav")),
                Files.readAllBytes(new File(dir, "beep_low.wav").toPath()));
        assertEquals(CreationActivity.class.getName(), started(a));
    }

    @Test
    public void failedDownloadToastsAndOpensNoScreen() throws Exception {
        RingtoneListActivity a = catalogue();
        row(a, R.id.category_recycler_view, 0).performClick();
        // Stopping the server before the click makes the download's connection fail.
        server.stop(0);
        row(a, R.id.ringtone_recycler_view, 0).findViewById(R.id.set_button).performClick();
        idle();
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unreadableConfigToastsTheError() {
        // A config path that does not exist makes the fetch fail. The dialog must still close, and
        // the toast must name the path.
        System.setProperty("remoteconfig.file", "/no/such/config.json");
        RingtoneListActivity a = start(RingtoneListActivity.class, null);
        assertFalse(a.loadingDialog.isShowing());
        assertTrue(ShadowToast.showedToast("Fetch failed"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("/no/such/config.json"));
    }

    // Creation rules

    @Test
    public void deleteRemovesFileAndRowCancelKeepsThem() throws Exception {
        String path = tune("beep_low.wav");
        CreationActivity a = start(CreationActivity.class, null);
        row(a, R.id.recycler_view, 0).findViewById(R.id.ivMenu).performClick();
        // Cancel closes the menu dialog and leaves the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(new File(path).exists());
        row(a, R.id.recycler_view, 0).findViewById(R.id.ivMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertFalse(new File(path).exists());
        // rows waits for the removal animation, so the deleted row no longer counts.
        assertEquals(0, rows(a, R.id.recycler_view));
    }

    @Test
    public void deletingAFileThatIsGoneOnlyToasts() throws Exception {
        String path = tune("beep_low.wav");
        CreationActivity a = start(CreationActivity.class, null);
        // The file is removed after the list was built, so the row is still there but delete finds
        // nothing to remove.
        new File(path).delete();
        row(a, R.id.recycler_view, 0).findViewById(R.id.ivMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("File is not Delete Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(a, R.id.recycler_view));
    }

    // Favourites rule

    @Test
    public void unfavouriteRemovesTheRow() {
        FavoriteActivity a = favourites();
        // On Favourites, the row's menu icon removes the favourite at once, with no dialog. Row 0
        // holds "new", so that is the one removed.
        row(a, R.id.favorite_recycler_view, 0).findViewById(R.id.ivMenu).performClick();
        assertEquals(1, rows(a, R.id.favorite_recycler_view));
        assertFalse(a.helper.isFavorite("/new"));
    }

    // Player rules

    @Test
    public void playerStepsWithinTheListsEnds() throws Exception {
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(true, "beep_low.wav", "chime_up.wav"));
        // Previous at position 0 stays at 0, and two Nexts on a two-tune list stop at 1, the last
        // index.
        a.previousButton.performClick();
        assertEquals(0, a.position);
        a.nextButton.performClick();
        a.nextButton.performClick();
        assertEquals(1, a.position);
        assertEquals("chime_up.wav", a.titleView.getText().toString());
        a.previousButton.performClick();
        assertEquals("beep_low.wav", a.titleView.getText().toString());
    }

    @Test
    public void favouriteToggleAddsThenRemovesTheRow() throws Exception {
        // In online mode, the download button toggles whether the tune's source path is a
        // favourite.
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(false, "beep_low.wav"));
        String path = a.songs.get(0).sourcePath;
        a.downloadButton.performClick();
        assertTrue(a.playlistHelper.isFavorite(path));
        a.downloadButton.performClick();
        assertFalse(a.playlistHelper.isFavorite(path));
    }

    /** The device's media store as apps without scoped storage see it: it keeps the row inserted. */
    public static class Media extends ContentProvider {
        /**
         * row and uri hold only the last insert. Both stay null until insert runs, which the
         * bad-link test checks.
         */
        ContentValues row;
        Uri uri;
        public boolean onCreate() { return true; }
        /**
         * The returned uri always appends id 1 to the given uri, so every insert yields the same
         * id.
         */
        public Uri insert(Uri u, ContentValues v) { row = v; return uri = ContentUris.withAppendedId(u, 1); }
        /**
         * The MIME type is read from the kept row. Before any insert, row is null and this throws.
         */
        public String getType(Uri u) { return row.getAsString(MediaStore.MediaColumns.MIME_TYPE); }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    }

    @Test
    public void setAsRingtoneOfflineMakesTheFileTheDefaultRingtone() throws Exception {
        // Registering Media under the media store authority sends the app's media store inserts to
        // it.
        Media m = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(true, "beep_low.wav"));
        // option(null) opens the set-as dialog directly, with no view passed.
        a.option(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_one).performClick();
        // Offline, the local file's path is written as the DATA column, and the uri returned by
        // insert becomes the default ringtone.
        assertEquals(a.songs.get(0).sourcePath, m.row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(m.uri, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void setAsRingtoneWithABadLinkSetsNothing() throws Exception {
        Media m = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // In online mode, with a sourcePath that is a local file path, the download fails.
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(false, "beep_low.wav"));
        a.option(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_one).performClick();
        idle();
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
        assertNull(m.row);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void favouritesAndPlayerCloseTheirDatabaseWhenDestroyed() throws Exception {
        ActivityController<FavoriteActivity> f = Robolectric.buildActivity(FavoriteActivity.class).setup();
        ActivityController<MusicPlayerActivity> p = Robolectric.buildActivity(MusicPlayerActivity.class, player(true, "beep_low.wav")).setup();
        // The two database handles are kept before destroy, so they can be checked after the
        // activities are gone.
        SQLiteDatabase favourites = f.get().helper.database, player = p.get().playlistHelper.database;
        f.destroy();
        p.destroy();
        assertFalse(favourites.isOpen());
        assertFalse(player.isOpen());
    }

    @Test
    public void withoutWriteSettingsAccessTheSettingsPageOpens() throws Exception {
        MusicPlayerActivity a = start(MusicPlayerActivity.class, player(true, "beep_low.wav"));
        // Denying WRITE_SETTINGS through AppOps makes option send the user to the system page for
        // this package instead of opening the dialog.
        a.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        a.option(null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
    }

    @Test
    public void playerWithoutAListToastsUrlNullAndIgnoresPlayAndSeek() {
        // A null intent gives the player no list.
        MusicPlayerActivity a = start(MusicPlayerActivity.class, null);
        assertEquals("Url Null.", ShadowToast.getTextOfLatestToast());
        a.playPauseButton.performClick();
        // Play and seek are both ignored without a list, so no MediaPlayer is ever created.
        a.onStopTrackingTouch(a.progressBar);
        assertNull(a.player);
    }
}
