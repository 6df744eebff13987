package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The title screen's data check: the overlay with the checking spinner, then the progress bar
 * while files download. TitleOut takes the overlay down when everything is in place.
 */
public class Screen_Title_check_download extends RNGamePlayActivity {

	/**
	 * Touch on titlestart: slides the overlay in, then fetches the first version file.
	 */
	protected static void CheckIn() {
		lockscene = true;
		// down_file switches to the progress bar once, when this is not yet "1"
		background.setUserData("0");
		check_and_download.clearEntityModifiers();
		check_and_download.setIgnoreUpdate(false);
		check_and_download.setVisible(true);
		checking.setIgnoreUpdate(false);
		checking.setRotation(0);
		checking.clearEntityModifiers();
		checking.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f, 0f, -360f)));
		checking.setVisible(true);
		loadingmiku.setCurrentTileIndex(0);
		loadingmiku.animate(70);
		loadingmiku.setPosition(downloadingbackground.getX() + downloadingbackground.getWidth() / 2 - loadingmiku.getWidth() / 2,
				downloadingbackground.getY() + downloadingbackground.getHeight() / 2 - loadingmiku.getHeight() / 2);
		check_and_download.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				CheckAndDownload.stop = false;
				// Mirror 0 here; the handler's code 10 moves on to the next one.
				new Thread() {
					public void run() {
						CheckAndDownload.getVersionMap(DetailLoading.handleGet(PublicData.versionurl[PublicData.versionnum]));
					}
				}.start();
			}
		}, new MoveYModifier(0.25f, 480f, 0)));
	}

	/**
	 * After an error in the version or song-list stage: back to the title, start answers again.
	 */
	static void title_CinT() {
		Engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				titleback();
			}
		});
	}

	/**
	 * After an error while files download: the progress bar goes too, then back to the title.
	 */
	static void title_DinT() {
		Engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				bar.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
				barbackground.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
				downloadtext.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
				titleback();
			}
		});
	}

	/**
	 * The first file download has started: the overlay switches to the progress bar. Runs on a
	 * download thread.
	 */
	static void downloadin() {
		background.setUserData("1");
		Engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				checking.setVisible(false);
				downloading.setIgnoreUpdate(false);
				downloading.setRotation(0);
				downloading.clearEntityModifiers();
				downloading.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f, 0f, -360f)));
				downloading.setVisible(true);
				barbackground.setColor(0, 0, 0, 1);
				barbackground.setVisible(true);
				bar.setColor(1, 0.9f, 0.6f, 1);
				bar.setVisible(true);
				downloadtext.setColor(1, 1, 1, 1);
				downloadtext.setVisible(true);
			}
		});
	}

	private static void titleback() {
		check_and_download.clearEntityModifiers();
		check_and_download.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				checking.clearEntityModifiers();
				checking.setVisible(false);
				downloading.clearEntityModifiers();
				downloading.setVisible(false);
				loadingmiku.stopAnimation();
				bar.setVisible(false);
				bar.setScaleX(0f);
				barbackground.setVisible(false);
				downloadtext.setVisible(false);
				downloadtext.setText("0%");
				check_and_download.setVisible(false);
				check_and_download.setIgnoreUpdate(true);
				lockscene = false;
			}
		}, new MoveYModifier(0.25f, check_and_download.getY(), 480f)));
	}
}
