/*
 * Marker interface with no methods; its implementers become Serializable.
 */
package com.solvibex.client.net.request;

import java.io.Serializable;

public interface HttpParam extends Serializable {
}
