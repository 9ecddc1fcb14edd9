// Stand-in for com.daasuu.bl.ArrowDirection of the BubbleLayout library (daasuu), which no
// registry this build uses serves: the side of the bubble the arrow sits on.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
