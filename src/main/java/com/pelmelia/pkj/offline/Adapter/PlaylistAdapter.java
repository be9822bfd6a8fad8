package com.pelmelia.pkj.offline.Adapter;

import android.content.Context;

import java.util.List;

/**
 * The song titles of one category, shown as CategoryAdapter shows the categories.
 */
public class PlaylistAdapter extends CategoryAdapter {

    /**
     * Adds nothing to CategoryAdapter; the song list only gets its own type.
     */
    public PlaylistAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
