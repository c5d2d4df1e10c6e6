/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.garrero;

public class DataBindingInfo {
}
