/*
 * Defines an empty type whose instances carry no data beyond their class.
 */
package com.obnolix.common.events;

public class PayResultEvents {
}
