/*
 * Named top-level subclass of the inner record UpdateAccess.sosaccessinfo, so it can be created
 * with a plain constructor call.
 */
package js100.midetec.co.th.js100.LogFunction;

/**
 * One access record, sent under the "sosaccessinfo" key: the record UpdateAccess.sosaccessinfo describes.
 */
public class SOSAccessInfo extends UpdateAccess.sosaccessinfo {

    public SOSAccessInfo() {
        // An inner class needs an enclosing instance; a new UpdateAccess supplies it through the
        // qualified super call.
        new UpdateAccess().super();
    }
}
