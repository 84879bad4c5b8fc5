/*
 * Holds a list of collage layouts and nothing else.
 */
package live.face.beauty.collagelist;

import java.util.List;

/**
 * A family of collage layouts, filled in by a subclass for one canvas size.
 */
public class Collage {

    public List<CollageLayout> collageLayoutList;
}
