// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), a retired service that no build
// here serves: only the instance accessor and the instance-id scope that callers use.
package com.google.android.gms.gcm;

import android.content.Context;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }
}
