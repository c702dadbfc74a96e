package com.pelvilia.CharacterClient.comm;

import com.pelvilia.CharacterClient.config.HttpConfig;

/**
 * Server address of the older clients. It is the current version's HttpConfig.BASEURL, so both
 * follow the same setting (the "baseurl" system property).
 */
public class Url {

    public static final String BASEURL = HttpConfig.BASEURL;
}
