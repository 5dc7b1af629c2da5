package com.base.pinealagland.ui.core.adapter;

import java.util.ArrayList;

/**
 * The items of a list screen, of any types.
 */
public class Items extends ArrayList<Object> {
}
