/*
 * The game's create call shows ScreenMain, passing this game.
 */
package simple.drums.app;

import com.badlogic.gdx.Game;

import simple.drums.app.screens.ScreenMain;

public class Drums extends Game {

	@Override
	public void create () {
            setScreen(new ScreenMain(this));
        }
}
