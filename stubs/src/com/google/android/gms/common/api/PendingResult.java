/*
 * Stand-in for Google Play services, which no registry serves: a result that await computes and
 * returns on the calling thread.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public interface PendingResult<R> {

    R await(long time, TimeUnit unit);
}
