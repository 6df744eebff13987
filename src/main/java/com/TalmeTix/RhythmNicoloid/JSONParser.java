package com.TalmeTix.RhythmNicoloid;

/**
 * Held by PublicData.jsonParser; the game calls nothing on it.
 */
public class JSONParser {
}
