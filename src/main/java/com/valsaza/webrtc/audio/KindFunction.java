/*
 * Packs several two-argument callbacks into one Function2 class, with the behaviour chosen by the
 * kind fixed at construction. Kind 0 forwards an audio device list to
 * AudioSwitchManager.onDevicesChanged. Kinds 6, 7, 9 and above are fold steps over coroutine
 * context elements, building either a text listing or a merged context; the remaining kinds return
 * a constant, a count or their first argument. Arguments are cast without checks, so a wrong type
 * fails with ClassCastException.
 */
package com.valsaza.webrtc.audio;

import e5.w_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import u3.i_2;

public final class KindFunction implements Function2 {
    /**
     * Selects the branch of invoke; values other than 0 to 9 fall to the default, which behaves
     * like 9.
     */
    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.kind) {
            case 0: {
                return AudioSwitchManager.onDevicesChanged(((List)first), ((i_2)second));
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                // Counts by returning first plus one; a null first fails on unboxing.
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
                // Joins element descriptions: the first element starts the string and later ones
                // follow a comma, so "" then A gives "A", then B gives "A, B".
                if(((String)first).length() == 0) {
                    return ((CoroutineContext.Element)second).toString();
                }
                return ((String)first) + ", " + ((CoroutineContext.Element)second);
            }
            case 7: {
                CoroutineContext context = (CoroutineContext)first;
                CoroutineContext.Element element = (CoroutineContext.Element)second;
                // Starts as the element alone, which stays the result when the context held
                // nothing but an element with the same key.
                CoroutineContext combined = element;
                // Removing the element's key first means an existing element with that key is
                // replaced, not kept twice.
                CoroutineContext left = context.minusKey(element.getKey());
                if(left != EmptyCoroutineContext.INSTANCE) {
                    ContinuationInterceptor.Key lookupKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor keyedElement = (ContinuationInterceptor)left.get(lookupKey);
                    if(keyedElement == null) {
                        combined = new CombinedContext(left, element);
                    }
                    else {
                        // If a continuation interceptor exists, it is moved back to the
                        // outermost right position after the new element is added.
                        CoroutineContext leftWithoutKey = left.minusKey(lookupKey);
                        combined = leftWithoutKey == EmptyCoroutineContext.INSTANCE ? new CombinedContext(element, keyedElement) : new CombinedContext(new CombinedContext(leftWithoutKey, element), keyedElement);
                    }
                }
                return combined;
            }
            case 8: {
                return (Boolean)first;
            }
            case 9: {
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            }
            default: {
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            }
        }
    }
}
