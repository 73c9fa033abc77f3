/*
 * Builds the one Realm configuration the repositories share: an encrypted file named all.realm in
 * a caller-given directory, versioned by the app's version code. init must run once before
 * getRealmConfiguration or any repository's getInstance; until then realmConfig stays null.
 */
package app.realm;

import android.content.Context;

import app.config.AppConfig;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.io.File;
import java.util.Objects;

/**
 * Holds the single RealmConfiguration built by init; the only instance is created through
 * InstanceHolder.
 */
public class RealmManager {
    public static final byte[] ENCRYPTION_KEY = new byte[64];

    /**
     * Tied to the app's version code, so a build with a higher code opens the file as a newer
     * schema version.
     */
    public static final int SCHEMA_VERSION = AppConfig.versionCode;

    public RealmConfiguration realmConfig;

    public static RealmManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public RealmConfiguration getRealmConfiguration() {
        // Throws NullPointerException until init has built it, so init must run before any
        // repository is created.
        Objects.requireNonNull(realmConfig, "realmAll is null");
        return realmConfig;
    }

    public void init(Context context, String realmPath) {
        // Realm.init must come before building or opening anything; calling init again replaces
        // realmConfig, but repositories that already copied the old one keep it.
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.directory(new File(realmPath));
        builder.name("all.realm");
        builder.schemaVersion(SCHEMA_VERSION);
        builder.encryptionKey(ENCRYPTION_KEY);
        builder.migration(new MigrationCallback());
        // When the stored schema does not match, Realm deletes and recreates the file instead of
        // throwing, so cached rows can be lost after an upgrade.
        builder.deleteRealmIfMigrationNeeded();
        this.realmConfig = builder.build();
    }

    public static class InstanceHolder {
        public static final RealmManager INSTANCE = new RealmManager();

        public static RealmManager getInstance() {
            return INSTANCE;
        }
    }

    public class MigrationCallback implements RealmMigration {
        @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            realm.getSchema();
            if (oldVersion < 1 ) {
                // No migration steps yet.
            }
        }
    }

}
