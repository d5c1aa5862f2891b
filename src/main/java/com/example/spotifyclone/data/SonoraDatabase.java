/*
 * Opens one database file per user id and keeps track of which one is current. The state lives in
 * static volatile fields. getInstance(context) returns the current database, or opens the
 * signed-out file if no database has been opened yet. getInstance(context, userId) builds a file
 * on first use under a lock, caches it and makes it current. Each built database gets the
 * migration array and an open callback. The alias methods return the abstract DAO accessors under
 * other names. artworkDao builds from the stored application context, which is set only inside
 * getInstance(context, userId).
 */
package com.example.spotifyclone.data;

import Y3.k;

import android.content.Context;

import androidx.room.Room;

import app.library.DatabaseOpenCallback;

import b4.H_2;

import f4.a_2;

import app.library.StatsRepository;
import app.library.SchemaMigration;

import app.data.queries.AlbumDao;
import app.data.queries.ArtworkDao;
import app.data.queries.ArtistDao;
import app.data.queries.DraleNexDao;
import app.data.queries.DeletedEntityDao;
import app.data.queries.LibraryDao;
import app.data.queries.PlaybackHistoryDao;
import app.data.queries.PlaylistDao;
import app.data.queries.RecentlyPlayedDao;
import app.data.queries.TrackDao;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SonoraDatabase extends H_2 {

    /** Schema version of database/SonoraOpenDelegate. */
    public static final int VERSION = 10;

    /**
     * Read without the lock on both fast paths. It is written only inside the synchronized block,
     * together with instanceName.
     */
    public static volatile SonoraDatabase instance;
    public static volatile String instanceName;
    /** The application context the databases were opened with (the artwork cache loads through it). */
    public static volatile Context appContext;
    /**
     * Lock object for the check-then-build step, so two threads asking for the same file cannot
     * both build it.
     */
    public static final k mutex = new k(17);
    /**
     * Keyed by database file name. Entries are only added here, so an opened file is reused on
     * every later request for that name.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * Nine steps, each going from one version to the next, from 1 up to VERSION 10. The third
     * argument runs from 0 to 8 alongside them.
     */
    public static final a_2[] migrations = {new SchemaMigration(1, 2, 0), new SchemaMigration(2, 3, 1), new SchemaMigration(3, 4, 2), new SchemaMigration(4, 5, 3), new SchemaMigration(5, 6, 4), new SchemaMigration(6, 7, 5), new SchemaMigration(7, 8, 6), new SchemaMigration(8, 9, 7), new SchemaMigration(9, 10, 8)};

    public abstract DeletedEntityDao playlistDao();

    public abstract RecentlyPlayedDao playlistTrackDao();

    public abstract StatsRepository userDao();

    public abstract PlaybackHistoryDao playbackHistoryDao();

    public abstract PlaylistDao searchDao();

    public abstract LibraryDao downloadDao();

    public abstract TrackDao settingsDao();

    public abstract AlbumDao trackDao();

    public abstract ArtistDao albumDao();

    public abstract DraleNexDao artistDao();

    public abstract StatsRepository libraryDao();

    public abstract TrackDao savedAlbumDao();

    // Other names the app's files use for the DAOs above.
    public RecentlyPlayedDao recentlyPlayedDao() {
        return playlistTrackDao();
    }

    public RecentlyPlayedDao historyDao() {
        return playlistTrackDao();
    }

    public DraleNexDao privatePlaylistDao() {
        return artistDao();
    }

    public StatsRepository snapshotDao() {
        return libraryDao();
    }

    public StatsRepository dao() {
        return libraryDao();
    }

    public ArtistDao catalogDao() {
        return albumDao();
    }

    public AlbumDao importHistoryDao() {
        return trackDao();
    }

    // The names TableObserverFlow observes the library's tables by.
    public AlbumDao likedSongsDao() {
        return trackDao();
    }

    public DraleNexDao followedArtistDao() {
        return artistDao();
    }

    public LibraryDao searchHistoryDao() {
        return downloadDao();
    }

    /**
     * A new object is built on each call. appContext is null until getInstance(context, userId)
     * has run once.
     */
    public ArtworkDao artworkDao() {
        return new ArtworkDao(appContext);
    }

    /**
     * The database of the current user; before any user's database was opened, the signed-out
     * library's.
     */
    public static SonoraDatabase getInstance(Context context) {
        // Once any database is current, it is returned for any context, without locking.
        SonoraDatabase current = instance;
        if (current != null) {
            return current;
        }
        // A null id maps to the signed-out file "sonora_library.db".
        return getInstance(context, null);
    }

    /**
     * The database of one user (a file per user), which becomes the current one. Each file is
     * opened once and kept in cache.
     */
    public static SonoraDatabase getInstance(Context context, String userId) {
        String name = databaseName(userId);
        SonoraDatabase current = instance;
        // This is an identity check against the cached entry. It returns without locking only when
        // the requested file is already current. A cached but non-current file still takes the
        // lock, so that instance and instanceName switch together.
        if (current != null && current == cache.get(name)) {
            return current;
        }
        synchronized (mutex) {
            // Overwritten on every call that reaches the lock, so artworkDao uses the context from
            // the latest switch.
            appContext = context.getApplicationContext();
            SonoraDatabase database = (SonoraDatabase) cache.get(name);
            if (database == null) {
                // Built from the application context so the database does not keep the caller's
                // context alive.
                database = Room.databaseBuilder(context.getApplicationContext(), SonoraDatabase.class, name)
                        .addMigrations(migrations)
                        .addCallback(new DatabaseOpenCallback())
                        .build();
                cache.put(name, database);
            }
            // The requested database becomes current for later getInstance(context) calls,
            // replacing another user's.
            instance = database;
            instanceName = name;
            return database;
        }
    }

    /**
     * Same as getInstance(context, userId), including making the result current.
     */
    public static SonoraDatabase getDatabase(Context context, String userId) {
        return getInstance(context, userId);
    }

    private static String databaseName(String userId) {
        // Null and empty ids share the signed-out file. For example, id "abc" gives
        // "sonora_library_abc.db". The id is inserted into the name unchanged.
        if (userId == null || userId.isEmpty()) {
            return "sonora_library.db";
        }
        return "sonora_library_" + userId + ".db";
    }
}
