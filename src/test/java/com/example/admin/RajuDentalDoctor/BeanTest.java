/*
 * Checks the numbered slots of Bean through its property methods. The first test maps each slot to
 * the public field whose name the slot reports and proves that a write lands in that field alone.
 * The second test proves that numeric slots parse only whole-number int text and keep their value
 * when parsing fails.
 */
package com.example.admin.RajuDentalDoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;

public class BeanTest {
    private static String name(Bean bean, int slot) {
        PropertyInfo info = new PropertyInfo();
        bean.getPropertyInfo(slot, null, info);
        return info.name;
    }

    @Test
    public void eachSlotNamesReadsAndWritesItsOwnFieldAlone() throws Exception {
        for (int slot = 0; slot < new Bean().getPropertyCount(); slot++) {
            Bean bean = new Bean();
            Field field = Bean.class.getField(name(bean, slot));
            // Int fields get 7 and the others get "value N". Both go in as text, so an int slot
            // must parse "7" back to the int 7 for both assertions to hold.
            Object value = field.getType() == int.class ? (Object) 7 : "value " + slot;
            bean.setProperty(slot, value.toString());

            assertEquals("slot " + slot, value, field.get(bean));
            assertEquals("slot " + slot, value, bean.getProperty(slot));
            Bean untouched = new Bean();
            for (int other = 0; other < bean.getPropertyCount(); other++) {
                // Skips any other slot that reports the same field name, since writing through
                // this slot would change that slot too.
                if (!name(bean, other).equals(field.getName())) {
                    assertEquals("slot " + other + " after " + slot, untouched.getProperty(other), bean.getProperty(other));
                }
            }
        }
    }

    @Test
    public void numericSlotsRefuseWhatIsNoWholeNumberAndKeepTheirValue() {
        Bean bean = new Bean();
        bean.setProperty(23, "5");
        // A non-String value is cast rather than converted, so an Integer is refused with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> bean.setProperty(23, 6));
        assertThrows(NumberFormatException.class, () -> bean.setProperty(23, "six"));
        // Still 5 because the two failed writes left the earlier parsed value in place.
        assertEquals(5, bean.UserID);
        assertThrows(NumberFormatException.class, () -> bean.setProperty(35, "1.5"));
        // 2147483648 is one past Integer.MAX_VALUE, so parsing overflows, and DoctorID stays at
        // its default 0 after both failures.
        assertThrows(NumberFormatException.class, () -> bean.setProperty(39, "2147483648"));
        assertEquals(0, bean.DoctorID);
    }
}
