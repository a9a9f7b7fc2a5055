/*
 * Drives the two help screens from the places where the app opens them. Help opens from the home
 * screen's help button, and HowToConnect is started by the LAN lobby as the lobby opens. Each test
 * builds rows straight from the list's adapter. It clicks a tab's radio button to switch the
 * list's content, then checks that the close button finishes the screen.
 */
package com.welneto.bhabhi;

import static com.welneto.bhabhi.AppRunner.click;
import static com.welneto.bhabhi.AppRunner.next;
import static com.welneto.bhabhi.AppRunner.openLobby;
import static com.welneto.bhabhi.AppRunner.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HelpScreensTest {

    /**
     * The row is built afresh from the adapter with no recycled view. It therefore reflects the
     * tab selected at the moment of the call, whatever the list has laid out on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void howToPlayShowsEachTabsTextAndCloses() {
        Dashboard home = startHome();
        click(home, R.id.btnHelp);
        Help help = next(home, Help.class);
        ListView list = help.findViewById(R.id.listView);
        // The first tab's first row shows its title view.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.textViewTitle).getVisibility());
        assertEquals(help.getString(R.string.h1_2), ((TextView) row(list, 1).findViewById(R.id.textViewContent)).getText().toString());
        click(help, R.id.rb_help3);
        // The third tab's list has nine rows, and its sixth row, at position 5, holds string h3_6.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(help.getString(R.string.h3_6), ((TextView) row(list, 5).findViewById(R.id.textViewContent)).getText().toString());
        click(help, R.id.btnClose);
        assertTrue(help.isFinishing());
    }

    @Test
    public void howToConnectShowsEachStepsPictureAndCloses() {
        MultiPlayerActivity lobby = openLobby();
        // The lobby starts HowToConnect on its own when it opens, so reaching this screen needs no
        // click.
        HowToConnect howTo = next(lobby, HowToConnect.class);
        ListView list = howTo.findViewById(R.id.listView);
        // In this screen the view with id textViewContent is an image. The check reads the
        // drawable resource that image was created from.
        ImageView picture = row(list, 0).findViewById(R.id.textViewContent);
        assertEquals(R.drawable.is1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(howTo, R.id.rb_help4);
        picture = row(list, 0).findViewById(R.id.textViewContent);
        assertEquals(R.drawable.is4, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(howTo, R.id.rb_help6);
        // The sixth tab's list has four rows.
        assertEquals(4, list.getAdapter().getCount());
        click(howTo, R.id.btnClose);
        assertTrue(howTo.isFinishing());
    }
}
