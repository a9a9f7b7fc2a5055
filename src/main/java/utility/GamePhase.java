/*
 * Numbers the stages of a game from GameStarted = 0 up to GameEnded = 10, with PopupToDraw = 11
 * placed after it; the fields are static but not final, so code can reassign them.
 */
package utility;

public class GamePhase
{
    public static int GameStarted =0;
    public static int BootValueCollectStart =1;
    public static int BootValueCollectEnd =2;
    public static int CardDealingStarted =3;
    public static int CardDealingFinished =4;
    public static int CardDealingToUserStarted =5;
    public static int GamePlayingStarted =6;
    public static int AllCardsAreOnTable=7;
    public static int WinnerAnimationCoinsNotAdded=8;
    public static int WinnerAnimationCoinsAdded=9;
    public static int GameEnded=10;
    public static int PopupToDraw=11;
}
