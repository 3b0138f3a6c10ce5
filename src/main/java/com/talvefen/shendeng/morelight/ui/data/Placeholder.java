/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvefen.shendeng.morelight.ui.data;

class Placeholder {}
