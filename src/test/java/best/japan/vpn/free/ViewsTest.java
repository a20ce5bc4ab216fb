/*
 * Draws the main screen's CircularButton and RipplePulseLayout on a canvas that records the last
 * circle, then checks the centre, radius and paint they use. It also checks that colours and
 * ripple type come from each instance's XML attributes and that one button's size or colour change
 * stays with that button.
 */
package best.japan.vpn.free;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import best.japan.vpn.free.activity.MainActivity;
import best.japan.vpn.free.views.RipplePulseLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

  /**
   * Built through setup, so the layout is inflated and the activity's start code has run before
   * each test.
   */
  private final MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

  /** Keeps the last circle drawn on it. */
  private static class CircleCanvas extends Canvas {
    float x;
    float y;
    float radius;
    Paint paint;

    @Override
    public void drawCircle(float x, float y, float radius, Paint paint) {
      this.x = x;
      this.y = y;
      this.radius = radius;
      this.paint = paint;
    }
  }

  @Test
  public void eachCircularButtonKeepsItsXmlColoursAndFollowsItsOwnSize() {
    CircularButton button = screen.findViewById(R.id.connect_btn1);
    button.layout(0, 0, 200, 100);
    CircularButton other = new CircularButton(screen, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.buttonColor, "#FFFF0000").addAttribute(R.attr.shadowColor, "#FF000000").build());
    assertEquals(0xFFFF0000, other.getButtonColor());
    assertEquals(0xFF000000, other.getShadowColor());
    other.layout(0, 0, 40, 40);
    // other gets its own size and shadow colour before button is drawn, so later checks show these
    // do not reach button.
    other.setShadowColor(0xFF00FF00);
    assertEquals(0xFF00FF00, other.getShadowColor());

    CircleCanvas canvas = new CircleCanvas();
    button.draw(canvas);
    // The centre is the middle of the 200 by 100 bounds, (100, 50); the radius 42.5 is 7.5 under
    // half the shorter side.
    assertEquals(100, canvas.x, 0);
    assertEquals(50, canvas.y, 0);
    assertEquals(42.5, canvas.radius, 0);
    // Both fill and shadow are color_blue_font, the not-connected colour that updateUI sets.
    assertEquals(screen.getColor(R.color.color_blue_font), canvas.paint.getColor());
    assertEquals(screen.getColor(R.color.color_blue_font), button.getShadowColor());
  }

  @Test
  public void ripplePulsesOnScreenSizedAndPaintedFromXml() {
    ViewGroup layout = (ViewGroup) screen.findViewById(R.id.connect_btn1).getParent();
    View ripple = layout.getChildAt(0);
    // (110 + 4) * 2 = 228: the largest ripple radius plus the 4 px stroke, times two.
    assertEquals((110 + 4) * 2, ripple.getLayoutParams().width);

    // Robolectric plays a repeating animation through at once, so the pulse that started on
    // screen has grown from the 60 to the 110 radius and faded out.
    assertEquals(View.VISIBLE, ripple.getVisibility());
    CircleCanvas canvas = new CircleCanvas();
    ripple.draw(canvas);
    assertEquals(110, canvas.radius, 0);
    assertEquals(0, ripple.getAlpha(), 0);
    assertEquals(screen.getColor(R.color.primary_light), canvas.paint.getColor());
    assertEquals(Paint.Style.STROKE, canvas.paint.getStyle());
    assertEquals(4, canvas.paint.getStrokeWidth(), 0);

    // rippleType "0" gives a filled ripple; a layout built in code, off screen, keeps its child
    // INVISIBLE.
    RipplePulseLayout filled = new RipplePulseLayout(screen, Robolectric.buildAttributeSet().addAttribute(R.attr.rippleType, "0").build());
    assertEquals(View.INVISIBLE, filled.getChildAt(0).getVisibility());
    filled.getChildAt(0).draw(canvas);
    assertEquals(Paint.Style.FILL, canvas.paint.getStyle());
  }
}
