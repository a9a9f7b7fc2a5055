/*
 * Draws a pulsing turn indicator made of three yellow rings placed behind a player's avatar in the
 * same parent. The constructor creates the rings and one repeating AnimatorSet per ring but starts
 * nothing. StartTurnAnimation makes the rings visible and starts all three sets, and
 * ClearTurnAnimation cancels them and hides the rings, so the two are meant to alternate. setList
 * and list are index-aligned: set i animates ring i.
 */
package utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class UserTurn
{
    private Context mContext;
    private ArrayList<AnimatorSet> setList;
    private ArrayList<ImageView> list;
    private RoundedImageView turnImage;
    private FrameLayout parent;

    public UserTurn(Context _context, RoundedImageView _turnImage, FrameLayout _parent)
    {
        // The application context outlives the activity, so the ring views created from it do not
        // hold the activity itself.
        mContext=_context.getApplicationContext();
        setList=new ArrayList<>();
        list=new ArrayList<>();
        turnImage=_turnImage;
        parent=_parent;

        // turnImage and parent must already be assigned, because building the animations first
        // creates the ring views from them.
        DefineAnimation();

    }
    private void DefineAnimation()
    {
        list.addAll(GenerateViewsBehindUserFrame());
        ObjectAnimator scaleDownX=null;
        // Each ring grows from scale 1 to 1.5 while fading from alpha 1 to 0, then restarts
        // indefinitely; list.get(0..2) relies on exactly three rings being generated.
        scaleDownX = ObjectAnimator.ofFloat(list.get(0), "scaleX",  1,1.5f);
        scaleDownX.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownX.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(list.get(0), "scaleY", 1, 1.5f);
        scaleDownY.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator alfaDownY = ObjectAnimator.ofFloat(list.get(0), "alpha", 1, 0f);
        alfaDownY.setRepeatCount(ValueAnimator.INFINITE);
        alfaDownY.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY,alfaDownY);
        // The set's 1000 ms duration overrides each child animator's own duration, so all three
        // properties finish one cycle together.
        scaleDown.setDuration(1000);
        scaleDown.setInterpolator(new LinearInterpolator());
        // each ring starts a third of the cycle after the previous one
        scaleDown.setStartDelay(0);
        setList.add(scaleDown);

        scaleDownX = ObjectAnimator.ofFloat(list.get(1), "scaleX",  1,1.5f);
        scaleDownX.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownX.setRepeatMode(ValueAnimator.RESTART);

        scaleDownY = ObjectAnimator.ofFloat(list.get(1), "scaleY", 1, 1.5f);
        scaleDownY.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownY.setRepeatMode(ValueAnimator.RESTART);

        alfaDownY = ObjectAnimator.ofFloat(list.get(1), "alpha", 1, 0f);
        alfaDownY.setRepeatCount(ValueAnimator.INFINITE);
        alfaDownY.setRepeatMode(ValueAnimator.RESTART);

        scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY,alfaDownY);
        scaleDown.setDuration(1000);
        scaleDown.setInterpolator(new LinearInterpolator());
        scaleDown.setStartDelay(333);
        setList.add(scaleDown);

        scaleDownX = ObjectAnimator.ofFloat(list.get(2), "scaleX",  1,1.5f);
        scaleDownX.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownX.setRepeatMode(ValueAnimator.RESTART);

        scaleDownY = ObjectAnimator.ofFloat(list.get(2), "scaleY", 1, 1.5f);
        scaleDownY.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownY.setRepeatMode(ValueAnimator.RESTART);

        alfaDownY = ObjectAnimator.ofFloat(list.get(2), "alpha", 1, 0f);
        alfaDownY.setRepeatCount(ValueAnimator.INFINITE);
        alfaDownY.setRepeatMode(ValueAnimator.RESTART);

        scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY,alfaDownY);
        scaleDown.setDuration(1000);
        scaleDown.setInterpolator(new LinearInterpolator());
        // With a 1000 ms cycle, delays of 0, 333 and 666 ms put each ring about a third of a cycle
        // behind the previous one. The offset persists because the delay applies once and each
        // child then repeats on its own.
        scaleDown.setStartDelay(666);
        setList.add(scaleDown);
    }

    private ArrayList<ImageView> GenerateViewsBehindUserFrame()
    {
        // All three rings reuse turnImage's LayoutParams object, so they take its size and
        // position.
        FrameLayout.LayoutParams turnImageParam=(FrameLayout.LayoutParams) turnImage.getLayoutParams();
        GradientDrawable background = new GradientDrawable();
        // One drawable instance is set as the background of all three rings: a transparent oval
        // with a yellow stroke about GameData.getScreenHeight(2) thick.
        background.setShape(GradientDrawable.OVAL);

        background.setColor(Color.TRANSPARENT);
        background.setStroke(GameData.getScreenHeight(2), Color.YELLOW);

        ArrayList<ImageView> images=new ArrayList<>();

        for(int i=0;i<3;i++)
        {

            ImageView imageView=new ImageView(mContext);
            // The 0.8 scale shows only until the animation starts, since the animators begin at
            // scale 1.
            imageView.setScaleX(0.8f);
            imageView.setScaleY(0.8f);
            imageView.setBackground(background);

            imageView.setPadding(GameData.getScreenWidth(6),GameData.getScreenWidth(6),GameData.getScreenWidth(6),GameData.getScreenWidth(6));

            imageView.setLayoutParams(turnImageParam);
            // Inserting at index 0 puts each ring first in drawing order, so it is drawn behind
            // the avatar and the parent's other children.
            parent.addView(imageView,0);
            images.add(imageView);
        }

        return images;
    }

    /**
     * Cancelling the sets stops the infinite repeats. Any legacy view Animation is also cancelled,
     * and the rings are set to GONE so they take no space until StartTurnAnimation shows them
     * again.
     */
    public void ClearTurnAnimation()
    {
        for(int i=0;i<setList.size();i++)
        {
            if(setList.get(i)!=null)
            {
                setList.get(i).cancel();
            }
        }

        for(int i=0;i<list.size();i++)
        {
            if(list.get(i).getAnimation()!=null)
            {
                list.get(i).getAnimation().cancel();
            }
            list.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is restored before starting, so rings hidden by ClearTurnAnimation reappear as
     * the pulse begins.
     */
    public void StartTurnAnimation()
    {
        for (int i=0;i<list.size();i++)
        {
            list.get(i).setVisibility(View.VISIBLE);
        }
        for(int i=0;i<setList.size();i++)
        {
            setList.get(i).start();
        }
    }
}
