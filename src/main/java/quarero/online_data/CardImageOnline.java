/*
 * An ImageView for one playing card, built from a "suit-rank" string that sets its suit, rank,
 * image, hidden state and layout size. Suit and rank are transient, so Java serialization skips
 * them. Natural ordering sorts by a fixed suit order and then by rank, while the static comparator
 * sorts by rank alone.
 */
package quarero.online_data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welneto.bhabhi.R;

import java.io.Serializable;
import java.util.Comparator;

import utility.CardStaticData;

@SuppressLint("AppCompatCustomView")
public class CardImageOnline extends ImageView implements Comparable<CardImageOnline>, Serializable {
    private transient String cardSuit;
    private transient int cardRank;
   public CardImageOnline(Context context){
       super(context);

    }

   /**
    * Splits on "-", so "c-12" gives suit "c" and rank 12. A string with no "-" throws
    * ArrayIndexOutOfBoundsException, and a non-numeric rank throws NumberFormatException. Suit and
    * rank are set before setImage, which passes this card to the image lookup. The card starts
    * invisible and takes its width and height from the normal card params.
    */
   public void Create(String cardString){
       String[] arr = cardString.split("-");
       String Suit = arr[0];
       int Rank = Integer.valueOf(arr[1]);

       setSuit(Suit);
       setRank(Rank);
       setImage();
       setVisibility(View.INVISIBLE);
       int[] params = CardStaticData.getCardParamsNormal();
       setLayoutParams(new FrameLayout.LayoutParams(params[0], params[1]));
   }



    public String getCardString() {
        return cardSuit + "-" + cardRank;
    }

    public int getRank() {
        return cardRank;
    }

    public String getSuit() {
        return cardSuit;
    }

    /**
     * Suit sort order is "j" 0, "l" 1, "f" 2, "c" 3, "k" 4, and any other suit gives -1, which
     * sorts before all of them. A card whose suit was never set throws NullPointerException here.
     */
    private int getSuitInt() {
        if (cardSuit.contentEquals("l")) {
            return 1;
        }
        else if (cardSuit.contentEquals("f")) {
            return 2;
        }
        else if (cardSuit.contentEquals("c")) {
            return 3;
        }
        else if (cardSuit.contentEquals("k")) {
            return 4;
        }
        else if (cardSuit.contentEquals("j")) {
            return 0;
        }
        return -1;
    }

    public void setBlindImage() {
        setImageResource(R.drawable.blindcard);
    }

    public void setImage() {
        setImageResource(CardStaticData.getImageInteger(this));
    }

    public void setRank(int rank) {
        cardRank = rank;
    }

    public void setSuit(String suit) {
        cardSuit = suit;
    }


    @Override
    public String toString() {
        return getCardString();
    }

    /**
     * Example: "l-5" against "f-2" returns -1, because suit 1 is below suit 2, so rank is never
     * checked.
     */
    @Override
    public int compareTo(CardImageOnline card) {
        // Sort by suit first, then by rank.
        if (getSuitInt() > card.getSuitInt())
            return 1;
       else if (getSuitInt() < card.getSuitInt())
            return -1;
        else // Compare within suit
        {
            if (getRank() > card.getRank())
                return 1;
            else if (getRank() < card.getRank())
                return -1;
        }
        return 0;
    }

    public static Comparator<CardImageOnline> comparatorRankSort = new Comparator<CardImageOnline>() {
        @Override
        public int compare(CardImageOnline o1, CardImageOnline o2) {
            return compareByRank(o1,o2);
        }
        // Equal ranks compare as equal, whatever their suits.
        private int compareByRank(CardImageOnline c1, CardImageOnline c2){
            if(c1.getRank() > c2.getRank())
                return 1;
            else if(c1.getRank() < c2.getRank())
                return -1;
            else
                return 0;
        }
    };
}
