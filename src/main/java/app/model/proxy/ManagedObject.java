/*
 * Hands the given realm to the f0 constructor, with null as the second argument.
 */
package app.model.proxy;

import app.model.proxy.f0;

public class ManagedObject extends f0 {
    public ManagedObject(f.b.a realm) {
        super(realm, null);
    }
}
