/*
 * Pairs a shown color label and its stored name with the ARGB value tinting that label.
 */
package com.drarotec.entitywaypoint.gui;

public record ColorOption(String displayName, String xaeroName, int textColor) {
}
