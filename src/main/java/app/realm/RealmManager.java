package app.realm;

import android.content.Context;

import app.config.AppConfig;

import app.model.proxy.f_2;
import app.model.proxy.t;
import app.model.proxy.w;
import app.model.proxy.y;

import java.io.File;
import java.util.Objects;

/**
 * Holds the single database handle built by init; the only instance is created through
 * InstanceHolder.
 */
public class RealmManager {
    public static final byte[] ENCRYPTION_KEY = new byte[64];

    /**
     * Follows AppConfig.versionCode, so the schema version changes whenever the app version code
     * changes.
     */
    public static final int SCHEMA_VERSION = AppConfig.versionCode;

    public w realm;

    public static RealmManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public w getRealm() {
        // Throws NullPointerException until init has stored a handle, so init must run before any
        // repository is created.
        Objects.requireNonNull(realm, "realmAll is null");
        return realm;
    }

    public void init(Context context, String realmPath) {
        t.c0(context);
        w.a builder = new w.a();
        builder.c(new File(realmPath));
        builder.g("all.realm");
        builder.h(SCHEMA_VERSION);
        builder.d(ENCRYPTION_KEY);
        builder.f(new MigrationCallback());
        builder.b();
        this.realm = builder.a();
    }

    public static class InstanceHolder {
        public static final RealmManager INSTANCE = new RealmManager();

        public static RealmManager getInstance() {
            return INSTANCE;
        }
    }

    public class MigrationCallback implements y {
        @Override public void a(f_2 realm, long oldVersion, long newVersion) {
            realm.M();
            // Steps for older stored versions are keyed on oldVersion; this branch has none yet.
            if (oldVersion < 1 ) {
                // No migration steps yet.
            }
        }
    }

}
