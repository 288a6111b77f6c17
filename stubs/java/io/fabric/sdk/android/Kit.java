// Stand-in for Fabric's Kit (io.fabric.sdk.android), written for this project: the Fabric SDK is
// not served here and there is no crash service to report to.
package io.fabric.sdk.android;

public abstract class Kit {
}
