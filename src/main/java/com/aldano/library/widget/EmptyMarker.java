/*
 * Declares a package-private class with no members.
 */
package com.aldano.library.widget;

class EmptyMarker {
}
