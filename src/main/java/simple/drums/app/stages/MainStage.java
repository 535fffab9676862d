/*
 * Builds the drum-kit screen as a libGDX scene2d Stage: a background, thirteen drum actors, a top
 * settings bar, a style dialog and a playlist dialog. Drum geometry and styles are loaded from a
 * Java-serialized DrumsList file under local storage when it exists, and are written back there on
 * Android. The style button makes every drum pulse; showDialog then fills the style dialog with
 * three choices for one drum type, and picking one restyles the remembered drumItem. The playlist
 * button slides the play dialog in or out, and onClick plays a looping track. The three boolean
 * flags tie these paths together, and hideStyleDialog expects showDialog to have appended its
 * three items first.
 */
package simple.drums.app.stages;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import simple.drums.app.interfaces.Constants;
import simple.drums.app.interfaces.ConstantsString;
import simple.drums.app.models.actors.DrumItem;
import simple.drums.app.models.actors.PlayListItem;
import simple.drums.app.models.actors.SettingsItem;
import simple.drums.app.models.actors.StyleItem;
import simple.drums.app.models.other.DrumsList;
import simple.drums.app.utils.ResourceHelper;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

/**
 * Implements PlayListItem.OnClickListener so each playlist row built in the constructor can pass
 * its track path back to onClick.
 */
public class MainStage extends Stage implements Constants, ConstantsString, PlayListItem.OnClickListener {
    private Actor selectedActor = null;
    private boolean isCanDragging = false; // разрешение на установку нового местоположения барабанов

    /**
     * True from showDialog until hideStyleDialog. The style button and the BACK key read it to
     * decide whether a press closes the style dialog.
     */
    private boolean isStyleDialogShow = false;
    /**
     * Flipped by each press of the style button. True while the drums pulse and a drum pick is
     * awaited. hideStyleDialog resets it to false.
     */
    private boolean isStyleDrumSelected = false;

    /**
     * Set by showPlayDialog and cleared by hidePlayDialog. The playlist button, showDialog and the
     * BACK key use it to close the play dialog before doing anything else.
     */
    private boolean isPlayDialogShow = false;

    /**
     * Pulse amplitude in world units, used with ANIM_TIME (seconds per half cycle). A 50-unit
     * snare grows to 53 over 0.8 s, then shrinks to 47 over 0.8 s, and this repeats.
     */
    private static float ANIM_SIZE_CHANGE = 3f;
    private static float ANIM_TIME = 0.8f;

    private Viewport viewport;
    private Batch batch;

    /**
     * World width used to place the settings bar and dialogs. The height is recomputed in the
     * constructor from ASPECT_RATIO, so the initial 200 is never used for layout. With a ratio of
     * 1.5, for example, the height becomes 140.
     */
    private float cameraSizeX = 210f;
    private float cameraSizeY = 200f;

    // музыка
    private Music mMusic;

    // drums
    private DrumsList drumsList;
    /**
     * Each drum field holds the same actor instance that is stored in drumsList and in drumsGroup.
     * showDialog copies one of them into drumItem, so restyling through drumItem changes the drum
     * on screen.
     */
    private DrumItem drumBass1;
    private DrumItem drumBass2;
    private DrumItem drumSnare1;
    private DrumItem drumTom1;
    private DrumItem drumTom2;
    private DrumItem drumTom3;
    private DrumItem drumFloor;
    private DrumItem drumCrash1;
    private DrumItem drumSplash;
    private DrumItem drumCrash2;
    private DrumItem drumRide1;
    private DrumItem drumCloseHH1;
    private DrumItem drumOpenHH2;

    // список для установки прежних размеров перкуссии после увеличения
    private List<Action> actionNormalSizeList;

    // выбранный драм на замену
    private DrumItem drumItem;

    /**
     * Settings folder and the serialized layout file inside it. The constructor reads this file
     * and setNewDrumsPosition replaces it.
     */
    private File fileSettingsDir;
    private File tmpFile;

    // настройки
    private Group styleDialogGroup;
    /**
     * Both dialog groups start offscreen above the view, because their children sit at y >=
     * cameraSizeY. They slide in and out by moving the whole group with moveTo.
     */
    private Group playDialogGroup;
    /**
     * Parent of all drum actors. Its child index i matches index i of actionNormalSizeList, and
     * the pulse start, stop and reset loops rely on that.
     */
    private Group drumsGroup;

    /**
     * Builds the screen in a fixed order: default drums, optional load from file, rebuild of
     * drumsList, playlist dialog, drums, settings bar, style dialog, play dialog, then the BACK
     * key listener. Actors added later are drawn on top and receive touches first.
     */
    public MainStage(Viewport viewport, Batch batch) {

        // Every layout value below depends on cameraSizeY, so it must be computed before anything
        // is built.
        super(viewport, batch);

        // align to view ratio
        cameraSizeY = cameraSizeX / ASPECT_RATIO;

        // Added first so it is drawn beneath every other actor. setFillParent keeps it sized to
        // the stage root.
        Image bg = new Image(new Texture("img/bg.png"));
        bg.setFillParent(true);
        addActor(bg);


        // These defaults are kept whenever no saved file exists or loading it fails.
        drumsList = new DrumsList();

        // bass
        drumBass1 = new DrumItem(38.85417f, -13.02083f, 65f, 65f, DRUM_TYPE_KICK_1, 0);
        // Arguments are x, y, width, height, drum type and style index. Every default drum starts
        // with style 0.
        drumBass2 = new DrumItem(98.22916f, -13.02083f, 65f, 65f, DRUM_TYPE_KICK_2, 0);

        // snare
        drumSnare1 = new DrumItem(76.14583f, 17.39584f, 50f, 50f, DRUM_TYPE_SNARE, 0);

        // tom
        drumTom1 = new DrumItem(54.270836f, 41.45834f, 35f, 35f, DRUM_TYPE_TOM1, 0);
        drumTom2 = new DrumItem(81.72917f, 56.41667f, 38f, 38f, DRUM_TYPE_TOM2, 0);
        drumTom3 = new DrumItem(111.875f, 38.85417f, 40f, 40f, DRUM_TYPE_TOM3, 0);

        // floor - low tom
        drumFloor = new DrumItem(-19.47917f, -2.1874976f, 65f, 65f, DRUM_TYPE_FLOOR, 0);

        // crash
        drumCrash1 = new DrumItem(12.8125f, 57.29168f, 50f, 50f, DRUM_TYPE_CRASH1, 0);
        drumSplash = new DrumItem(56.354164f, 70.93751f, 40f, 40f, DRUM_TYPE_SPLASH, 0);
        // crash 2
        drumCrash2 = new DrumItem(105.41667f, 71.45834f, 40f, 40f, DRUM_TYPE_CRASH2, 0);

        // ride
        drumRide1 = new DrumItem(138.64581f, 55.83334f, 50f, 50f, DRUM_TYPE_RIDE, 0);

        // close hh
        drumCloseHH1 = new DrumItem(149.22919f, 22.875004f, 48f, 48f, DRUM_TYPE_CLOSE_HH, 0);

        // open hh - hi-hat
        drumOpenHH2 = new DrumItem(155.27083f, -9.937501f, 48f, 48f, DRUM_TYPE_OPEN_HH, 0);

        // инициализация дирректории
        fileSettingsDir = new File(Gdx.files.getLocalStoragePath() + "/DrumsSettings");
        // Logs the absolute folder path so the save location can be checked on each platform.
        Gdx.app.log("ScreenMain_Dir", fileSettingsDir.getAbsolutePath());
        // If mkdirs fails, only a log line is written. A later save then fails inside
        // setNewDrumsPosition and is caught there.
        if (!fileSettingsDir.exists()) {
            // Создаём папку и проверяем, создана ли
            if (fileSettingsDir.mkdirs()) {
                Gdx.app.log("ScreenMain_Dir", "Directory is created! " + fileSettingsDir.getAbsolutePath());
            } else {
                Gdx.app.log("ScreenMain_Dir", "Failed to create directory!");
            }
        }

        // проверка и загрузка команды если она существует
        tmpFile = new File(fileSettingsDir.getAbsolutePath() + "/temp_ver.out");
        // The saved file replaces the default geometry and styles. Index k in the stored list is
        // read as the drum added k-th in the rebuild below (0 is kick 1, 12 is open hi-hat).
        if (tmpFile.exists()) {
            // загружаем конфиг
            try (FileInputStream fis = new FileInputStream(fileSettingsDir + "/temp_ver.out")) {

                // Wraps the stream opened by try-with-resources. The stored object must
                // deserialize to DrumsList, or the cast below throws ClassCastException.
                ObjectInputStream oin = new ObjectInputStream(fis);

                // проинициализируем команду
                drumsList.getDrumsList().clear();
                // The default list was cleared just before this. The loaded list is used only as a
                // source of values, because each drum is rebuilt as a fresh DrumItem from it.
                drumsList = (DrumsList) oin.readObject();

                // теперь заменим дефолтовые позиции на новые
                drumBass1 = new DrumItem(drumsList.getDrumsList().get(0).getStartX(), drumsList.getDrumsList().get(0).getStartY(), drumsList.getDrumsList().get(0).getSizeX(), drumsList.getDrumsList().get(0).getSizeY(), DRUM_TYPE_KICK_1, drumsList.getDrumsList().get(0).getDrumStyle());
                // The type constant is set in code rather than read from the file, so a drum's
                // type depends only on its index. A saved list with fewer than 13 entries throws
                // here. Drums already rebuilt keep their loaded values and the rest keep their
                // defaults.
                drumBass2 = new DrumItem(drumsList.getDrumsList().get(1).getStartX(), drumsList.getDrumsList().get(1).getStartY(), drumsList.getDrumsList().get(1).getSizeX(), drumsList.getDrumsList().get(1).getSizeY(), DRUM_TYPE_KICK_2, drumsList.getDrumsList().get(1).getDrumStyle());
                drumSnare1 = new DrumItem(drumsList.getDrumsList().get(2).getStartX(), drumsList.getDrumsList().get(2).getStartY(), drumsList.getDrumsList().get(2).getSizeX(), drumsList.getDrumsList().get(2).getSizeY(), DRUM_TYPE_SNARE, drumsList.getDrumsList().get(2).getDrumStyle());
                drumTom1 = new DrumItem(drumsList.getDrumsList().get(3).getStartX(), drumsList.getDrumsList().get(3).getStartY(), drumsList.getDrumsList().get(3).getSizeX(), drumsList.getDrumsList().get(3).getSizeY(), DRUM_TYPE_TOM1, drumsList.getDrumsList().get(3).getDrumStyle());
                drumTom2 = new DrumItem(drumsList.getDrumsList().get(4).getStartX(), drumsList.getDrumsList().get(4).getStartY(), drumsList.getDrumsList().get(4).getSizeX(), drumsList.getDrumsList().get(4).getSizeY(), DRUM_TYPE_TOM2, drumsList.getDrumsList().get(4).getDrumStyle());
                drumTom3 = new DrumItem(drumsList.getDrumsList().get(5).getStartX(), drumsList.getDrumsList().get(5).getStartY(), drumsList.getDrumsList().get(5).getSizeX(), drumsList.getDrumsList().get(5).getSizeY(), DRUM_TYPE_TOM3, drumsList.getDrumsList().get(5).getDrumStyle());
                drumFloor = new DrumItem(drumsList.getDrumsList().get(6).getStartX(), drumsList.getDrumsList().get(6).getStartY(), drumsList.getDrumsList().get(6).getSizeX(), drumsList.getDrumsList().get(6).getSizeY(), DRUM_TYPE_FLOOR, drumsList.getDrumsList().get(6).getDrumStyle());
                drumCrash1 = new DrumItem(drumsList.getDrumsList().get(7).getStartX(), drumsList.getDrumsList().get(7).getStartY(), drumsList.getDrumsList().get(7).getSizeX(), drumsList.getDrumsList().get(7).getSizeY(), DRUM_TYPE_CRASH1, drumsList.getDrumsList().get(7).getDrumStyle());
                drumSplash = new DrumItem(drumsList.getDrumsList().get(8).getStartX(), drumsList.getDrumsList().get(8).getStartY(), drumsList.getDrumsList().get(8).getSizeX(), drumsList.getDrumsList().get(8).getSizeY(), DRUM_TYPE_SPLASH, drumsList.getDrumsList().get(8).getDrumStyle());
                drumCrash2 = new DrumItem(drumsList.getDrumsList().get(9).getStartX(), drumsList.getDrumsList().get(9).getStartY(), drumsList.getDrumsList().get(9).getSizeX(), drumsList.getDrumsList().get(9).getSizeY(), DRUM_TYPE_CRASH2, drumsList.getDrumsList().get(9).getDrumStyle());
                drumRide1 = new DrumItem(drumsList.getDrumsList().get(10).getStartX(), drumsList.getDrumsList().get(10).getStartY(), drumsList.getDrumsList().get(10).getSizeX(), drumsList.getDrumsList().get(10).getSizeY(), DRUM_TYPE_RIDE, drumsList.getDrumsList().get(10).getDrumStyle());
                drumCloseHH1 = new DrumItem(drumsList.getDrumsList().get(11).getStartX(), drumsList.getDrumsList().get(11).getStartY(), drumsList.getDrumsList().get(11).getSizeX(), drumsList.getDrumsList().get(11).getSizeY(), DRUM_TYPE_CLOSE_HH, drumsList.getDrumsList().get(11).getDrumStyle());
                drumOpenHH2 = new DrumItem(drumsList.getDrumsList().get(12).getStartX(), drumsList.getDrumsList().get(12).getStartY(), drumsList.getDrumsList().get(12).getSizeX(), drumsList.getDrumsList().get(12).getSizeY(), DRUM_TYPE_OPEN_HH, drumsList.getDrumsList().get(12).getDrumStyle());

                // Logs the loaded start position of each of the 13 entries.
                Gdx.app.log("Start pos", "x0= " + drumsList.getDrumsList().get(0).getStartX() + " y0= " + drumsList.getDrumsList().get(0).getStartY());
                Gdx.app.log("Start pos", "x1= " + drumsList.getDrumsList().get(1).getStartX() + " y1= " + drumsList.getDrumsList().get(1).getStartY());
                Gdx.app.log("Start pos", "x2= " + drumsList.getDrumsList().get(2).getStartX() + " y2= " + drumsList.getDrumsList().get(2).getStartY());
                Gdx.app.log("Start pos", "x3= " + drumsList.getDrumsList().get(3).getStartX() + " y3= " + drumsList.getDrumsList().get(3).getStartY());
                Gdx.app.log("Start pos", "x4= " + drumsList.getDrumsList().get(4).getStartX() + " y4= " + drumsList.getDrumsList().get(4).getStartY());
                Gdx.app.log("Start pos", "x5= " + drumsList.getDrumsList().get(5).getStartX() + " y5= " + drumsList.getDrumsList().get(5).getStartY());
                Gdx.app.log("Start pos", "x6= " + drumsList.getDrumsList().get(6).getStartX() + " y6= " + drumsList.getDrumsList().get(6).getStartY());
                Gdx.app.log("Start pos", "x7= " + drumsList.getDrumsList().get(7).getStartX() + " y7= " + drumsList.getDrumsList().get(7).getStartY());
                Gdx.app.log("Start pos", "x8= " + drumsList.getDrumsList().get(8).getStartX() + " y8= " + drumsList.getDrumsList().get(8).getStartY());
                Gdx.app.log("Start pos", "x9= " + drumsList.getDrumsList().get(9).getStartX() + " y9= " + drumsList.getDrumsList().get(9).getStartY());
                Gdx.app.log("Start pos", "x10= " + drumsList.getDrumsList().get(10).getStartX() + " y10= " + drumsList.getDrumsList().get(10).getStartY());
                Gdx.app.log("Start pos", "x11= " + drumsList.getDrumsList().get(11).getStartX() + " y11= " + drumsList.getDrumsList().get(11).getStartY());
                Gdx.app.log("Start pos", "x12= " + drumsList.getDrumsList().get(12).getStartX() + " y12= " + drumsList.getDrumsList().get(12).getStartY());


                //освобождаем все ресурсы!
                oin.close();
            } catch (Exception e) {
                // Any failure (missing class, corrupt stream, short list, wrong type) is only
                // printed, and the screen continues with whatever drum fields are set at that
                // point.
                e.printStackTrace();
            }
        }



        // Clearing and refilling makes drumsList hold the live actor instances in a fixed order of
        // 13. This order is the index mapping the loading code reads back.
        drumsList.getDrumsList().clear();
        // теперь соберем все новые актеры в один список
        drumsList.setItem(drumBass1);
        drumsList.setItem(drumBass2);
        drumsList.setItem(drumSnare1);
        drumsList.setItem(drumTom1);
        drumsList.setItem(drumTom2);
        drumsList.setItem(drumTom3);
        drumsList.setItem(drumFloor);
        drumsList.setItem(drumCrash1);
        drumsList.setItem(drumSplash);
        drumsList.setItem(drumCrash2);
        drumsList.setItem(drumRide1);
        drumsList.setItem(drumCloseHH1);
        drumsList.setItem(drumOpenHH2);

        // Only on Android is the rebuilt list written straight back to the file. Other platforms
        // leave the file as it was loaded.
        if (Gdx.app.getType() == Application.ApplicationType.Android)
            setNewDrumsPosition();

        //////////////////////

        SettingsItem settingsBg = new SettingsItem(0f, cameraSizeY - 15f, cameraSizeX, 15f, SETTINGS_TYPE_BG);
        // кнопка сдвига всех барабанов
        SettingsItem settingsDragg = new SettingsItem(5f, cameraSizeY - 30f, 10f, 10f, SETTINGS_TYPE_DRAGG);
        // для надпись
        SettingsItem settingsStyleText = new SettingsItem(cameraSizeX / 2 - 20f, cameraSizeY - 10f, 13f, 5f, SETTINGS_TYPE_STYLE_TEXT);
        // кнопка изменения внешнего вида
        SettingsItem settingsStyle = new SettingsItem(cameraSizeX / 2 - 5f, cameraSizeY - 12.5f, 20f, 10f, SETTINGS_TYPE_STYLE);

        // The playlist dialog shares the style dialog's frame: a 140x60 background at y =
        // cameraSizeY, a 10-unit header on its top edge at +50, and an 8x8 close button near the
        // right end.
        playDialogGroup = new Group();
        StyleItem playDialogBg = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY, 140f, 60f,"img/settings/settings_style_bg.png",STYLE_DIALOG_BG);
        StyleItem playDialogHeader = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY + 50f, 140f, 10f,"img/settings/settings_bg.png",PLAY_DIALOG_HEADER);
        // кнопка закрытия
        StyleItem playDialogClose = new StyleItem(cameraSizeX / 2 + 60f, cameraSizeY + 51f, 8, 8f,"img/settings/settings_close.png",STYLE_DIALOG_CLOSE);
        // The close button only slides the dialog out. A track started from the list keeps
        // playing.
        playDialogClose.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                hidePlayDialog();
                return true;
            }
        });

        playDialogGroup.addActor(playDialogBg);
        playDialogGroup.addActor(playDialogHeader);
        playDialogGroup.addActor(playDialogClose);


        // Each playlist row is 130x15.
        Float playListItemSizeX = 130f;
        Float playListItemSizeY = 15f;

        // заполняем плейлист
        PlayListItem playListItem0 = new PlayListItem(0, 5f ,playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(0),this);
        // Row i sits at y = 5 + 15 * i, so row 0 starts at 5 and row 7 at 110.
        // ResourceHelper.sDefaultPlayLists needs at least eight entries, or get throws.
        PlayListItem playListItem1 = new PlayListItem(0, 5f + playListItemSizeY * 1, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(1),this);
        PlayListItem playListItem2 = new PlayListItem(0, 5f + playListItemSizeY * 2, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(2),this);
        PlayListItem playListItem3 = new PlayListItem(0, 5f + playListItemSizeY * 3, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(3),this);
        PlayListItem playListItem4 = new PlayListItem(0, 5f + playListItemSizeY * 4, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(4),this);
        PlayListItem playListItem5 = new PlayListItem(0, 5f + playListItemSizeY * 5, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(5),this);
        PlayListItem playListItem6 = new PlayListItem(0, 5f + playListItemSizeY * 6, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(6),this);
        PlayListItem playListItem7 = new PlayListItem(0, 5f + playListItemSizeY * 7, playListItemSizeX, playListItemSizeY, ResourceHelper.sDefaultPlayLists.get(7),this);

        Group group = new Group();
        group.addActor(playListItem0);
        group.addActor(playListItem1);
        group.addActor(playListItem2);
        group.addActor(playListItem3);
        group.addActor(playListItem4);
        group.addActor(playListItem5);
        group.addActor(playListItem6);
        group.addActor(playListItem7);
        // Height = 5 + 15 * 7 + 20 - 2 = 128. The top row ends at 110 + 15 = 125, so all eight
        // rows fit inside the group the ScrollPane scrolls.
        group.setBounds(cameraSizeX/2, cameraSizeY + 25f, 130f ,(5f + playListItemSizeY * 7) + 20f - 2f);

        // The ScrollPane shows the 128-unit-tall row group through a 130x50 window, so only about
        // three rows are visible at once.
        ScrollPane scroller = new ScrollPane( group );
        Table table = new Table();
        table.setFillParent(true); // without this scrollPane will always be full screen size

        // The cell width and height fix the visible scroll window at 130x50.
        table.add(scroller).width(130f).height(50f);
        table.setBounds(cameraSizeX/2, cameraSizeY + 25f, 130f ,50f);
        // The table goes into playDialogGroup, so the list slides together with the dialog frame.
        playDialogGroup.addActor(table);

        // для надпись
        SettingsItem settingsPlayText = new SettingsItem(5f, cameraSizeY - 10f, 25f, 5f, SETTINGS_TYPE_PLAYLIST_TEXT);
        // кнопка открытия плейлиста
        SettingsItem settingsPlay = new SettingsItem(5f + 26f, cameraSizeY - 13.5f, 12f, 12f, SETTINGS_TYPE_PLAYLIST);
        // The playlist button stops the current track before toggling. Opening or closing the
        // dialog from this button therefore always silences playback.
        settingsPlay.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // перед сменой диалога останавливаем плейлист
                stopPlayMusic();

                // The toggle follows isPlayDialogShow. showPlayDialog also closes an open style
                // dialog first.
                if(!isPlayDialogShow)
                    showPlayDialog();
                else
                    hidePlayDialog();
                return true;
            }
        });

        //////////////////////////////////////////////////////////

        // теперь соберем все новые актеры в один список
        drumsGroup = new Group();
        // This order differs from drumsList: floor is third, open hi-hat comes before closed, and
        // ride is last. Drawing order follows this list, and actionNormalSizeList indices follow
        // it too, not drumsList.
        drumsGroup.addActor(drumBass1);
        drumsGroup.addActor(drumBass2);
        drumsGroup.addActor(drumFloor);
        drumsGroup.addActor(drumSnare1);
        drumsGroup.addActor(drumTom1);
        drumsGroup.addActor(drumTom2 );
        drumsGroup.addActor(drumTom3 );
        drumsGroup.addActor(drumCrash1);
        drumsGroup.addActor(drumSplash);
        drumsGroup.addActor(drumCrash2);
        drumsGroup.addActor(drumOpenHH2);
        drumsGroup.addActor(drumCloseHH1);
        drumsGroup.addActor(drumRide1);
        // Added after the background and before the settings bar and dialogs, so the drums are
        // drawn beneath all of them.
        addActor(drumsGroup);
        ////////////////////////////////////////////////////////////

        // действия установки размеров по умолчанию
        actionNormalSizeList = new ArrayList<>();
        // при нажатии на кнопку стиля - выбор новых стилей
        settingsStyle.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The first press turns pulsing on and the second turns it off. When the style
                // dialog is open, hideStyleDialog below forces the flag back to false whatever the
                // toggle did.
                isStyleDrumSelected = !isStyleDrumSelected;

                // With the style dialog open, the press only closes it and the pulse branches are
                // skipped.
                if(!isStyleDialogShow) {

                    if (isStyleDrumSelected) {

                        // For each drum, an instant sizeTo back to its base size is stored at the
                        // same index before the endless pulse is attached. The stop branch and
                        // showDialog later replay these stored actions.
                        for (int i = 0; i < drumsGroup.getChildren().size; i++) {

                            // сохраним исходные размеры
                            actionNormalSizeList.add(sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX(), ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY()));

                            // Pulses from base + ANIM_SIZE_CHANGE down to base - ANIM_SIZE_CHANGE,
                            // 0.8 s each way. A 65x65 kick swings between 68 and 62.
                            drumsGroup.getChildren().get(i).addAction(forever(sequence(sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX() + ANIM_SIZE_CHANGE, ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY() + ANIM_SIZE_CHANGE, ANIM_TIME),
                                    sizeTo(((DrumItem) drumsGroup.getChildren().get(i)).getSizeX() - ANIM_SIZE_CHANGE, ((DrumItem) drumsGroup.getChildren().get(i)).getSizeY() - ANIM_SIZE_CHANGE, ANIM_TIME))));
                        }
                    } else {
                        // восстанавливаем все размеры
                        for (int i = 0; i < drumsGroup.getChildren().size; i++) {
                            // отменяем все действия
                            drumsGroup.getChildren().get(i).clearActions();
                            // теперь размер установим по умолчанию
                            drumsGroup.getChildren().get(i).addAction(actionNormalSizeList.get(i));
                        }
                        // Emptied after every restore so the next pulse start refills exactly one
                        // action per child, keeping indices aligned.
                        actionNormalSizeList.clear();
                    }

                } else {
                    // Also resets isStyleDrumSelected, so the next press starts pulsing again.
                    hideStyleDialog();
                }
                return true;
            }
        });

        // add settings and play list to view
        Group settingsGroup = new Group();
        // The settings bar is added after drumsGroup, so it draws over the drums and takes touches
        // before them.
        settingsGroup.addActor(settingsBg);
        settingsGroup.addActor(settingsDragg);
        settingsGroup.addActor(settingsStyleText);
        settingsGroup.addActor(settingsStyle);

        settingsGroup.addActor(settingsPlayText);
        settingsGroup.addActor(settingsPlay);

        addActor(settingsGroup);


        /////////////////////////////////////////////////////////
        styleDialogGroup = new Group();
        // Base children of the style dialog. showDialog appends three option items after these,
        // and hideStyleDialog removes the last three children.
        StyleItem styleDialogBg = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY, 140f, 60f,"img/settings/settings_style_bg.png",STYLE_DIALOG_BG);
        StyleItem styleDialogHeader = new StyleItem(cameraSizeX / 2 - 70f, cameraSizeY + 50f, 140f, 10f,"img/settings/settings_bg.png",STYLE_DIALOG_HEADER);
        // кнопка закрытия
        StyleItem styleDialogClose = new StyleItem(cameraSizeX / 2 + 60f, cameraSizeY + 51f, 8, 8f,"img/settings/settings_close.png",STYLE_DIALOG_CLOSE);
        // Closing through this button keeps the drum's current style.
        styleDialogClose.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                hideStyleDialog();
                return true;
            }
        });

        styleDialogGroup.addActor(styleDialogBg);
        styleDialogGroup.addActor(styleDialogHeader);
        styleDialogGroup.addActor(styleDialogClose);
        // Added before playDialogGroup, so the play dialog draws above the style dialog.
        addActor(styleDialogGroup);

        // add dialog item to view
        addActor(playDialogGroup);

        ////////////////////////////////////////

        addListener(new InputListener() {
            // BACK closes the style dialog first, then the play dialog. It exits the app only when
            // neither is open. Any other key is left unhandled.
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                switch (keycode) {
                    case Input.Keys.BACK:
                        if(isStyleDialogShow){
                            hideStyleDialog();
                        } else {
                            if(isPlayDialogShow){
                                hidePlayDialog();
                            } else {
                                Gdx.app.exit();
                                // Returns false after requesting exit, so the event is reported as
                                // not handled.
                                return false;
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    // разрешение на установку нового местоположения барабанов
    public boolean isCanDragging() {
        return isCanDragging;
    }

    /**
     * Only stores the flag. The only reader is isCanDragging.
     */
    public void setCanDragging(boolean canDragging) {
        isCanDragging = canDragging;
    }

    /**
     * Replaces the layout file with the current drumsList, which holds the live drum actors in the
     * fixed 13-item order. The constructor reads this file on the next start.
     */
    public void setNewDrumsPosition() {
        // сохраняем текущие позиции барабанов во временный файл
        try {
            // удаляем старый файл, если он существует
            if (tmpFile.exists()) {
                // Failing to delete is only logged. Opening a FileOutputStream below truncates an
                // existing file anyway.
                if (tmpFile.delete()) {
                    Gdx.app.log("ScreenMain_Dir", "delete  "  +  tmpFile.getAbsolutePath());
                } else {
                    Gdx.app.log("ScreenMain_Dir", "can't delete");
                }

            }
            // Builds the same path as tmpFile from the folder plus the file name.
            try (FileOutputStream fos = new FileOutputStream(fileSettingsDir + "/temp_ver.out")) {
                // writeObject needs DrumsList and every object it reaches to be Serializable.
                // Otherwise NotSerializableException is thrown and caught below, and the file may
                // be left empty.
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(drumsList);
                oos.flush();
                oos.close();
            }

        } catch (Exception e) { e.printStackTrace(); }
    }


    /**
     * Fills the style dialog for one drum type and slides it in. It stops the pulse, chooses three
     * labels, three image paths and the target drum, then attaches three option items whose
     * touches call changeSelectDrum with 0, 1 or 2.
     */
    public void showDialog(int mDrumType){

        // Only one dialog is open at a time, so an open play dialog is closed first.
        if(isPlayDialogShow)
            hidePlayDialog();

        // These stay empty for a drum type with no case below, and drumItem then keeps whatever
        // drum it held before.
        String imgPath1 = "";
        String imgPath2= "";
        String imgPath3 = "";
        String text1 = "";
        String text2 = "";
        String text3 = "";

        // останавливаем анимацию всех барабанов
        for(int i=0; i < drumsGroup.getChildren().size; i++) {

            // turn off all actions
            drumsGroup.getChildren().get(i).clearActions();
            // и установим все бубны по умоляанию
            drumsGroup.getChildren().get(i).addAction(actionNormalSizeList.get(i));

        }
        // The loop above reads one stored size action per child, so this method expects the style
        // button to have filled actionNormalSizeList first. Clearing keeps the list from growing
        // across selections.
        actionNormalSizeList.clear();


        // Each case sets three labels and three images, which map in order to style indices 0, 1
        // and 2, and remembers which drum actor to restyle.
        switch (mDrumType){

            // Both kicks use the same three bass images, but the labels differ per case.
            case DRUM_TYPE_KICK_1: // bass 1
                text1 = "Heavy";
                text2 = "Studio";
                text3 = "Reverb";

                imgPath1 = "img/drums/bass/drum_bass_0.png";
                imgPath2 = "img/drums/bass/drum_bass_1.png";
                imgPath3 = "img/drums/bass/drum_bass_2.png";

                drumItem = drumBass1;
                break;
            // The second kick offers its own three labels with the same bass artwork.
            case DRUM_TYPE_KICK_2: // bass 2
                text1 = "Click";
                text2 = "Clap";
                text3 = "Block";

                imgPath1 = "img/drums/bass/drum_bass_0.png";
                imgPath2 = "img/drums/bass/drum_bass_1.png";
                imgPath3 = "img/drums/bass/drum_bass_2.png";

                drumItem = drumBass2;
                break;
            // All three toms and the floor share the Heavy, Studio and Reverb labels. Only the
            // floor uses its own image folder.
            case DRUM_TYPE_TOM1: // tom 1
                text1 = "Heavy";
                text2 = "Studio";
                text3 = "Reverb";

                imgPath1 = "img/drums/tom/drum_tom_0.png";
                imgPath2 = "img/drums/tom/drum_tom_1.png";
                imgPath3 = "img/drums/tom/drum_tom_2.png";

                drumItem = drumTom1;
                break;
            case DRUM_TYPE_TOM2: // tom 2
                text1 = "Heavy";
                text2 = "Studio";
                text3 = "Reverb";

                imgPath1 = "img/drums/tom/drum_tom_0.png";
                imgPath2 = "img/drums/tom/drum_tom_1.png";
                imgPath3 = "img/drums/tom/drum_tom_2.png";

                drumItem = drumTom2;
                break;
            case DRUM_TYPE_TOM3: // tom 3
                text1 = "Heavy";
                text2 = "Studio";
                text3 = "Reverb";

                imgPath1 = "img/drums/tom/drum_tom_0.png";
                imgPath2 = "img/drums/tom/drum_tom_1.png";
                imgPath3 = "img/drums/tom/drum_tom_2.png";

                drumItem = drumTom3;
                break;
            case DRUM_TYPE_FLOOR: // floor
                text1 = "Heavy";
                text2 = "Studio";
                text3 = "Reverb";

                imgPath1 = "img/drums/floor/drum_floor_0.png";
                imgPath2 = "img/drums/floor/drum_floor_1.png";
                imgPath3 = "img/drums/floor/drum_floor_2.png";

                drumItem = drumFloor;
                break;
            // The snare has its own labels and its own image folder.
            case DRUM_TYPE_SNARE: // snare
                text1 = "Bold";
                text2 = "Natural";
                text3 = "Piccolo";

                imgPath1 = "img/drums/snare/drum_snare_0.png";
                imgPath2 = "img/drums/snare/drum_snare_1.png";
                imgPath3 = "img/drums/snare/drum_snare_2.png";

                drumItem = drumSnare1;
                break;
            case DRUM_TYPE_SPLASH: // splash
                text1 = "Splash";
                text2 = "Stack";
                text3 = "Swish";

                imgPath1 = "img/drums/splash/drum_splash_0.png";
                imgPath2 = "img/drums/splash/drum_splash_1.png";
                imgPath3 = "img/drums/splash/drum_splash_2.png";

                drumItem = drumSplash;
                break;
            case DRUM_TYPE_RIDE: // ride
                text1 = "Studio";
                text2 = "Rock";
                text3 = "Jazz";

                imgPath1 = "img/drums/ride/drum_ride_0.png";
                imgPath2 = "img/drums/ride/drum_ride_1.png";
                imgPath3 = "img/drums/ride/drum_ride_2.png";

                drumItem = drumRide1;
                break;
            // Crash 1 and crash 2 share images. Only the third label differs: Jazz for the first
            // and China for the second.
            case DRUM_TYPE_CRASH1: // crash 1
                text1 = "Studio";
                text2 = "Rock";
                text3 = "Jazz";

                imgPath1 = "img/drums/crash/drum_crash_0.png";
                imgPath2 = "img/drums/crash/drum_crash_1.png";
                imgPath3 = "img/drums/crash/drum_crash_2.png";

                drumItem = drumCrash1;
                break;
            case DRUM_TYPE_CRASH2: // crash 2
                text1 = "Studio";
                text2 = "Rock";
                text3 = "China";

                imgPath1 = "img/drums/crash/drum_crash_0.png";
                imgPath2 = "img/drums/crash/drum_crash_1.png";
                imgPath3 = "img/drums/crash/drum_crash_2.png";

                drumItem = drumCrash2;
                break;
            case DRUM_TYPE_CLOSE_HH: // close hh
                text1 = "Studio";
                text2 = "Rock";
                text3 = "Jazz";

                imgPath1 = "img/drums/close_hh/drum_close_hh_0.png";
                imgPath2 = "img/drums/close_hh/drum_close_hh_1.png";
                imgPath3 = "img/drums/close_hh/drum_close_hh_2.png";

                drumItem = drumCloseHH1;
                break;
            case DRUM_TYPE_OPEN_HH: // open hh
                text1 = "Studio";
                text2 = "Rock";
                text3 = "Jazz";

                imgPath1 = "img/drums/open_hh/drum_open_hh_0.png";
                imgPath2 = "img/drums/open_hh/drum_open_hh_1.png";
                imgPath3 = "img/drums/open_hh/drum_open_hh_2.png";

                drumItem = drumOpenHH2;
                break;
            // An unknown type adds three option items with empty labels and paths.
            default: {}

        }
        // The three 30-unit squares sit at center - 60, center - 15 and center + 30, with 15 units
        // between them. With a width of 210 they start at x = 45, 90 and 135.
        StyleItem styleItem1 = new StyleItem(cameraSizeX / 2 - 60f, cameraSizeY + 12.5f, 30, 30f,imgPath1, STYLE_DIALOG_ITEM, text1);
        StyleItem styleItem2 = new StyleItem(cameraSizeX / 2 - 15f, cameraSizeY + 12.5f, 30, 30f,imgPath2, STYLE_DIALOG_ITEM, text2);
        StyleItem styleItem3 = new StyleItem(cameraSizeX / 2 + 30f, cameraSizeY + 12.5f, 30, 30f,imgPath3, STYLE_DIALOG_ITEM, text3);

        // Each option passes its fixed index, which becomes the style value stored on drumItem.
        styleItem1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                changeSelectDrum(0);
                return true;
            }
        });
        styleItem2.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                changeSelectDrum(1);
                return true;
            }
        });
        styleItem3.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                changeSelectDrum(2);
                return true;
            }
        });

        // These must be the last three children of styleDialogGroup, because hideStyleDialog
        // removes exactly the last three.
        styleDialogGroup.addActor(styleItem1);
        styleDialogGroup.addActor(styleItem2);
        styleDialogGroup.addActor(styleItem3);

        // Moves the group down by cameraSizeY / 2 + 25 over 0.5 s. The 60-unit background then
        // spans cameraSizeY / 2 - 25 up to cameraSizeY / 2 + 35. For a height of 140 that is y =
        // 45 to 105.
        styleDialogGroup.addAction(moveTo(0,-(cameraSizeY/2 + 25f), 0.5f));
        // Set immediately, so the style button and BACK treat the dialog as open while it is still
        // sliding in.
        isStyleDialogShow = true;

    }

    public boolean isStyleDialogShow() {
        return isStyleDialogShow;
    }

    /**
     * Only changes the flag. It neither moves the dialog nor adds or removes option items.
     */
    public void setStyleDialogShow(boolean styleDialogShow) {
        isStyleDialogShow = styleDialogShow;
    }

    public boolean isStyleDrumSelected() {
        return isStyleDrumSelected;
    }

    /**
     * Only changes the flag. No pulse is started or stopped.
     */
    public void setStyleDrumSelected(boolean styleDrumSelected) {
        isStyleDrumSelected = styleDrumSelected;
    }

    // change drum style
    private void changeSelectDrum(int style){

        // The style is stored before initResources runs, so initResources reads the new value.
        drumItem.setDrumStyle(style);
        drumItem.initResources();

        // Closing also removes the three option items, so the next showDialog starts from the base
        // children.
        hideStyleDialog();
    }

    /**
     * Resets both style flags and slides the group up to y = cameraSizeY / 2 + 25, which places
     * the dialog above the view.
     */
    private  void hideStyleDialog(){
        isStyleDialogShow = false;
        isStyleDrumSelected = false;
        styleDialogGroup.addAction(Actions.moveTo(0, cameraSizeY/2 + 25f, 0.5f));
        // убираем три элемента стиля, добавленные в showDialog
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();
        styleDialogGroup.getChildren().get(styleDialogGroup.getChildren().size - 1).remove();

    }

    // Показываем диалог плейлиста
    private void showPlayDialog(){

        // An open style dialog is closed first, including removal of its option items.
        if(isStyleDialogShow)
            hideStyleDialog();

        isPlayDialogShow = true;
        // Uses the same offset as the style dialog, so the playlist frame lands in the same
        // on-screen spot.
        playDialogGroup.addAction(moveTo(0,-(cameraSizeY/2 + 25f), 0.5f));

    }
    // прячем диалог
    private void hidePlayDialog(){
        isPlayDialogShow = false;

        // Moves the group to +(cameraSizeY / 2 + 25), which is above the view.
        playDialogGroup.addAction(moveTo(0, cameraSizeY/2 + 25f, 0.5f));

    }



    @Override
    public void onClick(String path) {

        // Any playing track is stopped and disposed before the new path is considered.
        stopPlayMusic();

        // After stopPlayMusic, no track is playing, so the guard passes. The new track starts and
        // the dialog closes.
        if(mMusic == null || !mMusic.isPlaying()) {

            startPlayMusic(path);
            hidePlayDialog();
        }
    }

    private void startPlayMusic(String path){
        // The path comes from the playlist row and is resolved as an internal asset. A missing
        // file makes newMusic throw.
        mMusic = Gdx.audio.newMusic(Gdx.files.internal(path));
        mMusic.setLooping(true);
        mMusic.play();
    }

    private void stopPlayMusic(){
        // Stop and dispose happen only for a track that is currently playing. A null or idle
        // mMusic is left unchanged.
        if(mMusic != null && mMusic.isPlaying()) {
            mMusic.stop();
            mMusic.dispose();
        }
    }
}
