/*
 * Turns a style name sent from Flutter into a new SpinKit spinner drawable for the loading dialog.
 * A name must match one of the fifteen cases exactly, case included; any other name yields null. A
 * null name throws, because Java cannot switch on a null String. The plugin supplies ThreeBounce
 * when Flutter sends no style.
 */
package com.qw.flutter.nativedialog;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.CubeGrid;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.FoldingCube;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.github.ybq.android.spinkit.style.MultiplePulseRing;
import com.github.ybq.android.spinkit.style.Pulse;
import com.github.ybq.android.spinkit.style.PulseRing;
import com.github.ybq.android.spinkit.style.RotatingCircle;
import com.github.ybq.android.spinkit.style.RotatingPlane;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.github.ybq.android.spinkit.style.WanderingCubes;
import com.github.ybq.android.spinkit.style.Wave;

class SpinKitStyleFactory {
    public static Sprite createStyle(String style){
        Sprite drawable = null;
        // Example: "wave" matches no case because the comparison is case-sensitive String.equals,
        // so the result is null rather than a Wave.
        switch (style){
            case "RotatingPlane":
                drawable = new RotatingPlane();
                break;
            case "DoubleBounce":
                drawable = new DoubleBounce();
                break;
            case "Wave":
                drawable = new Wave();
                break;
            case "WanderingCubes":
                drawable = new WanderingCubes();
                break;
            case "Pulse":
                drawable = new Pulse();
                break;
            case "ChasingDots":
                drawable = new ChasingDots();
                break;
            case "ThreeBounce":
                drawable = new ThreeBounce();
                break;
            case "Circle":
                drawable = new Circle();
                break;
            case "CubeGrid":
                drawable = new CubeGrid();
                break;
            case "FadingCircle":
                drawable = new FadingCircle();
                break;
            case "FoldingCube":
                drawable = new FoldingCube();
                break;

            case "RotatingCircle":
                drawable = new RotatingCircle();
                break;
            case "MultiplePulse":
                drawable = new MultiplePulse();
                break;
            case "PulseRing":
                drawable = new PulseRing();
                break;
            case "MultiplePulseRing":
                drawable = new MultiplePulseRing();
                break;
        }
        // A new object is built on every call, so two dialogs never share one animated sprite.
        return drawable;
    }
}
