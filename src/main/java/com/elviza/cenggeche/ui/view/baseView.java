/*
 * Declares an empty public class with no fields or methods.
 */
package com.elviza.cenggeche.ui.view;

public class baseView {
}
