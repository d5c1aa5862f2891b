/*
 * A node class built on m_2 that holds a callback and a focus flag. Its constructor creates an I_2
 * around a j_2 handler bound to this node, passes it to M0 and keeps it as pointerInputNode. Q
 * stores the focus state's b() value, and c0 and x forward straight to pointerInputNode. p builds
 * a long from the node coordinator and handwriting bounds.
 */
package compose.handwriting;

import R0.e_2;
import R0.s_2;
import R0.v_2;

import Z.j_2;

import f1.C_2;
import f1.I_2;
import f1.k;
import f1.l;

import kotlin.jvm.functions.Function0;

import l1.d_2;
import l1.f_2;
import l1.m_2;
import l1.o_2;
import l1.t0_2;

public final class HandwritingNode extends m_2
		implements t0_2, e_2, s_2 {

	public final I_2 pointerInputNode;
	public Function0 onStylusHandwritingRequested;
	public boolean isFocused;

	public HandwritingNode(Function0 onStylusHandwritingRequested) {
		this.onStylusHandwritingRequested = onStylusHandwritingRequested;
		j_2 pointerInputHandler =
				new j_2(3, this);
		k defaultHandler = C_2.a;
		I_2 suspendingPointerInputModifierNode =
				new I_2(
					null, null, pointerInputHandler);
		// The same I_2 instance is passed to M0 and stored, so the later forwarding in c0 and x
		// reaches that object.
		M0(suspendingPointerInputModifierNode);
		pointerInputNode = suspendingPointerInputModifierNode;
	}

	@Override
	public final void Q(v_2 focusState) {
		// The flag is overwritten on every focus change and keeps only the latest b() value.
		isFocused = focusState.b();
	}

	@Override
	public final void c0() {
		this.pointerInputNode.c0();
	}

	@Override
	public final long p() {
		o_2 handwritingBounds =
				androidx.compose.foundation.text.handwriting.a_2.a;
		I1.c_2 nodeCoordinator =
				f_2.v(this).l0;
		handwritingBounds.getClass();
		// Each of the four bounds values a, b, c and d goes through the coordinator's L and is
		// combined by d_2.c. The coordinator is read fresh on each call.
		return d_2.c(
				nodeCoordinator.L(handwritingBounds.a),
				nodeCoordinator.L(handwritingBounds.b),
				nodeCoordinator.L(handwritingBounds.c),
				nodeCoordinator.L(handwritingBounds.d));
	}

	@Override
	public final void x(
			k pointerEvent, l pass, long bounds) {
		this.pointerInputNode.x(pointerEvent, pass, bounds);
	}
}
