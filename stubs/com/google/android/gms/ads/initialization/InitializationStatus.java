// Stand-in for Google's ads SDK, which no registry here serves: the status handed to a listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
