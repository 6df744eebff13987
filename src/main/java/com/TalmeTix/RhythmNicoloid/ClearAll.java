/*
 * Hides and tears down the gameplay screen's sprites and textures, which are held in static fields
 * inherited from RNGamePlayActivity. The only method, clear, posts a single Runnable to the
 * engine's update thread. The teardown therefore runs there between frames, and clear returns
 * before it has happened. Entities are frozen with setIgnoreUpdate, detached from the scene, and
 * their holding lists nulled and emptied.
 */
package com.TalmeTix.RhythmNicoloid;

public class ClearAll extends RNGamePlayActivity{
	
	
	protected static void clear()
	{
		/** {@link RNGamePlayActivity}所有的object clear
		 * 
		 */
		Engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				soundlight.clearEntityModifiers();
				soundlight.setVisible(false);
				
				uparrow.setVisible(false);
				// The arrows and the center entity stay attached. They are only hidden and frozen,
				// unlike the list entries below, which are detached.
				uparrow.setIgnoreUpdate(true);
				downarrow.setVisible(false);
				downarrow.setIgnoreUpdate(true);
				centerentity.setVisible(false);
				centerentity.setIgnoreUpdate(true);
				
				for(int i=0; i<seasonchoiceR.size(); i++)
				{
					// Slots in these lists may be null; null slots are skipped rather than
					// detached.
					if(seasonchoiceR.get(i)!=null)
					{
						seasonchoiceR.get(i).setIgnoreUpdate(true);
						seasonchoiceR.get(i).detachSelf();
						seasonchoiceR.set(i, null);
					}
				}
				seasonchoiceR.clear();
				
				
				for(int i=0; i<seasonchoiceL.size(); i++)
				{
					if(seasonchoiceL.get(i)!=null)
					{
						seasonchoiceL.get(i).setIgnoreUpdate(true);
						seasonchoiceL.get(i).detachSelf();
						seasonchoiceL.set(i, null);
					}
				}
				seasonchoiceL.clear();
				
				
				for(int i=0; i<lockicon.size(); i++)
				{
					for(int o=0; o<lockicon.get(i).size(); o++)
					{
						if(lockicon.get(i).get(o)!=null)
						{
							lockicon.get(i).get(o).setIgnoreUpdate(true);
							lockicon.get(i).get(o).detachSelf();
							lockicon.get(i).set(o, null);
						}
					}
					// Only each inner list is emptied, so the outer lockicon list keeps its now
					// empty rows.
					lockicon.get(i).clear();
				}
				
				
				for(int i=0 ; i<soundsBA.size(); i++)
				{//soundsBA
					for(int o=0; o<soundsBA.get(i).size(); o++)
					{
						if(soundsBA.get(i).get(o)!=null)
						{
							soundsBA.get(i).get(o).setIgnoreUpdate(true);
							soundsBA.get(i).get(o).detachSelf();
							soundsBA.get(i).set(o, null);
						}
					}
					soundsBA.get(i).clear();
				}
				
				for(int i=0 ; i<soundsAA.size(); i++)
				{//soundsAA
					for(int o=0; o<soundsAA.get(i).size(); o++)
					{
						if(soundsAA.get(i).get(o)!=null)
						{
							soundsAA.get(i).get(o).setIgnoreUpdate(true);
							soundsAA.get(i).get(o).detachSelf();
							soundsAA.get(i).set(o, null);
						}
					}
					soundsAA.get(i).clear();
				}
				
				
				// Every lockSP sprite is detached from each of the first RNseason.size()
				// soundentity entries, so soundentity needs at least that many elements. For
				// example, 3 seasons and 4 lock sprites make 12 detach calls. This must run before
				// the soundentity loop below nulls and clears that list.
				for(int b=0; b<PublicData.RNseason.size(); b++)
				{
					for(int c=0; c<lockSP.size(); c++)
					{
						if(lockSP.get(c)!=null)
						{
							soundentity.get(b).detachChild(lockSP.get(c));
							lockSP.get(c).setIgnoreUpdate(true);
						}
					}
				}
				lockSP.clear();
				
				
				for (int i=0; i<iconbitmap.size(); i++)
				{
					// The atlas is unloaded from the texture manager before its sources are
					// cleared.
					Engine.getTextureManager().unloadTexture(iconbitmap.get(i));
					iconbitmap.get(i).clearTextureAtlasSources();//clear之后就不能再載入了
					iconbitmap.set(i, null);
				}
				iconbitmap.clear();
				
				// Only references are dropped here; no texture is unloaded in this loop.
				for(int i=0 ; i<siconTextures.size(); i++)
				{
					for(int o=0; o<siconTextures.get(i).size(); o++)
					{
						siconTextures.get(i).set(o, null);
					}
					siconTextures.get(i).clear();
					
				}
				siconTextures.clear();
				
				
				// Entries here are dereferenced without a null check, so this list, like
				// specialicon and specialtext, must hold no null elements.
				for (int i=0; i<soundentity.size(); i++)
				{
					soundentity.get(i).setVisible(false);
					soundentity.get(i).setPosition(0, 0);
					soundentity.get(i).detachChildren();
					soundentity.get(i).detachSelf();
					soundentity.get(i).setIgnoreUpdate(true);
					soundentity.set(i, null);
				}
				soundentity.clear();
				
				
				for (int i=0; i<specialicon.size(); i++)
				{
					specialicon.get(i).setVisible(false);
					specialicon.get(i).detachChildren();
					specialicon.get(i).detachSelf();
					specialicon.get(i).setIgnoreUpdate(true);
					specialicon.set(i, null);
				}
				specialicon.clear();
				
				for (int i=0; i<specialtext.size(); i++)
				{
					
					specialtext.get(i).setVisible(false);
					specialtext.get(i).detachChildren();
					specialtext.get(i).detachSelf();
					specialtext.get(i).setIgnoreUpdate(true);
					specialtext.set(i, null);
				}
				specialtext.clear();
				
				
				
				//special objects R
				for(int i=0; i<specialR.size(); i++)
				{
					
					for(int o=0; o<specialR.get(i).size(); o++)
					{
						if(specialR.get(i).get(o)!=null)
						{
							specialR.get(i).get(o).setIgnoreUpdate(true);
							specialR.get(i).get(o).detachSelf();
							specialR.get(i).set(o, null);
						}
					}
					specialR.get(i).clear();
				}
				// Unlike lockicon, the outer specialR list is also emptied after its rows.
				specialR.clear();
				
				
						
			}
		});
		
		
		
	}

}
