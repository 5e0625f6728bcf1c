/*
 * Carries one public token string with no methods or checks of its own.
 */
package io.ixvovel.mycrafty.data.model;

public class CustomToken {

    public String customToken;

}
