/*
 * Ten sticker placements: None, Center, four sides and four corners.
 */
package appo.calligraphyart.calligraphylogo;

enum StickerPosition {
    None,
    Center,
    Left,
    Top,
    Right,
    Bottom,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
