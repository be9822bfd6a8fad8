/*
 * Keeps the media control bar on screen by ignoring every hide request.
 */
package com.pelmelia.pkj.offline.Song;

import android.content.Context;
import android.widget.MediaController;

public class MusicController extends MediaController {

    public MusicController(Context c){
        super(c);
    }

    @Override
    public void hide(){}
}
