/*
 * Holds shared numeric constants for request timeouts and HTTP response codes.
 */
package com.obnolix.common.config;

public interface HttpConfig {
    /**
     * Interface fields are implicitly public static final, so these act as shared constants.
     */
    long DEFAULT_TIMEOUT = 60L;
    long HTTP_SUCCESS = 200L;
    long HTTP_REFRESH_COOKIE = 501L;
}
