/*
 * Holds the API base URL and the endpoint paths appended to it.
 */
package com.welvetra.transition.entity;

public class ApiConfig {
    /**
     * The api.baseUrl system property overrides the default when set.
     */
    public final static String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.10/m/");
    public final static String queryConfigByKey ="api/queryConfigByKey";
    public final static String getPolicyInfo = "api/getPolicyInfo";
}
