package com.valsaza.webrtc.audio;

import e5.w_2;

import h4.e_2;
import h4.g_2;
import h4.h_2;

import java.util.List;

import q4.p_2;

import u3.i_2;

/**
 * A two-argument function whose behaviour is chosen by kind. Arguments are cast per kind, so wrong
 * types throw ClassCastException.
 */
public final class c_2 implements p_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.kind) {
            case 0: {
                return AudioSwitchManager.c(((List)first), ((i_2)second));
            }
            case 1: {
                return f4.i_2.a;
            }
            case 2: {
                // Unboxing throws NullPointerException if first is null. For example, 4 returns 5.
                return ((Integer)first) + 1;
            }
            case 3: {
                return first;
            }
            case 4: {
                if(first != null) {
                    a4.a_2.c();
                }
                return null;
            }
            case 5: {
                return (w_2)first;
            }
            case 6: {
                // Joins with no leading separator. For example, "" and A give "A", then "A" and B
                // give "A, B".
                if(((String)first).length() == 0) {
                    return ((e_2)second).toString();
                }
                return ((String)first) + ", " + ((e_2)second);
            }
            case 7: {
                g_2 context = (g_2)first;
                e_2 element = (e_2)second;
                g_2 combined = element;
                // Removes any element with the same key, so the new element replaces it.
                g_2 left = context.f(element.getKey());
                if(left != h_2.b) {
                    h4.d_2 lookupKey = h4.d_2.b;
                    z4.p_2 keyedElement = (z4.p_2)left.a(lookupKey);
                    if(keyedElement == null) {
                        combined = new h4.b_2(left, element);
                    }
                    else {
                        // If an element keyed by h4.d_2.b exists, it is moved back to the
                        // outermost right position after the new element is added.
                        g_2 leftWithoutKey = left.f(lookupKey);
                        combined = leftWithoutKey == h_2.b ? new h4.b_2(element, keyedElement) : new h4.b_2(new h4.b_2(leftWithoutKey, element), keyedElement);
                    }
                }
                return combined;
            }
            case 8: {
                return (Boolean)first;
            }
            case 9: {
                return ((g_2)first).d((e_2)second);
            }
            default: {
                return ((g_2)first).d((e_2)second);
            }
        }
    }
}
