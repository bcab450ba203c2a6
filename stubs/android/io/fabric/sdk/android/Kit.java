// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry): only what this app uses.
// There is no crash-report service here; a kit is a marker passed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
