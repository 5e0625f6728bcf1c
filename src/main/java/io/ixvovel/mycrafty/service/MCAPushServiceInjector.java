/*
 * Assigns a given ChatOrganizationRepository to the userSession field of an MCAPushService, the
 * same field onCreate injects.
 */
package io.ixvovel.mycrafty.service;


import data.repository.ChatOrganizationRepository;

public final class MCAPushServiceInjector {
    public static void injectUserSession(MCAPushService instance, ChatOrganizationRepository userSession) {
        instance.userSession = userSession;
    }
}
