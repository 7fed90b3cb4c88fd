package org.briritix.net.client;

/**
 * Describes the client making a request, for a load pattern's choice of host.
 */
public class ClientInfo {
}
