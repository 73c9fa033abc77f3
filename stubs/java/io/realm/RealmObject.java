/*
 * Stand-in for Realm's Java API (io.realm.RealmObject), in-memory, because Realm's native library
 * runs on Android only. Base class of the stored model classes; the app calls none of its members.
 */
package io.realm;

public abstract class RealmObject {
}
