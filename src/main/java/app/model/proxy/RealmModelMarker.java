/*
 * Declares no members, so implementing it adds no methods.
 */
package app.model.proxy;

public interface RealmModelMarker {

}
