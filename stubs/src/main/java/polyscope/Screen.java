// Stand-in for PolyScope's rendering of a plug-in page: Swing components for the page's labels, buttons and drop-downs, bound to the contribution.
package polyscope;

import com.ur.urcap.api.ui.annotation.Input;
import com.ur.urcap.api.ui.annotation.Label;
import com.ur.urcap.api.ui.annotation.Select;
import com.ur.urcap.api.ui.component.InputButton;
import com.ur.urcap.api.ui.component.InputEvent;
import com.ur.urcap.api.ui.component.LabelComponent;
import com.ur.urcap.api.ui.component.SelectDropDownList;
import com.ur.urcap.api.ui.component.SelectEvent;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Screen {

    /**
     * Only label tags, button-type input tags and select tags that carry an id become components.
     * Other page content is not shown, unlike PolyScope, which renders the whole HTML page.
     */
    private static final Pattern ELEMENT = Pattern.compile("<(label|input type=\"button\"|select)[^>]*\\bid=\"([^\"]+)\"");

    public final Map<String, JComponent> components = new LinkedHashMap<>();
    private final Map<String, Object> wrappers = new HashMap<>();

    public Screen(InputStream page, Object contribution) throws Exception {
        Matcher element = ELEMENT.matcher(new Scanner(page, "UTF-8").useDelimiter("\\A").next());
        while (element.find()) {
            String id = element.group(2);
            if (element.group(1).equals("label")) {
                JLabel label = new JLabel();
                add(id, label, new LabelWrapper(label));
            } else if (element.group(1).equals("select")) {
                JComboBox<Object> combo = new JComboBox<>();
                add(id, combo, new DropDown(combo));
            } else {
                JButton button = new JButton();
                add(id, button, new Button(button));
            }
        }
        for (Field field : contribution.getClass().getDeclaredFields()) {
            String id = id(field);
            if (id != null) {
                if (!wrappers.containsKey(id)) {
                    throw new IllegalStateException("The page has no element with id " + id + " for field " + field.getName());
                }
                field.setAccessible(true);
                field.set(contribution, wrappers.get(id));
            }
        }
        for (Method method : contribution.getClass().getMethods()) {
            String id = id(method);
            if (wrappers.get(id) instanceof Button) {
                ((JButton) components.get(id)).addActionListener(e -> call(method, contribution, (InputEvent) () -> InputEvent.EventType.ON_CHANGE));
            } else if (wrappers.get(id) instanceof DropDown) {
                DropDown list = (DropDown) wrappers.get(id);
                list.combo.addActionListener(e -> {
                    if (!list.setting) {
                        call(method, contribution, new SelectEvent() { });
                    }
                });
            }
        }
    }

    private void add(String id, JComponent component, Object wrapper) {
        components.put(id, component);
        wrappers.put(id, wrapper);
    }

    private static String id(AnnotatedElement element) {
        if (element.isAnnotationPresent(Label.class)) {
            return element.getAnnotation(Label.class).id();
        } else if (element.isAnnotationPresent(Input.class)) {
            return element.getAnnotation(Input.class).id();
        } else if (element.isAnnotationPresent(Select.class)) {
            return element.getAnnotation(Select.class).id();
        }
        return null;
    }

    private static void call(Method method, Object contribution, Object event) {
        try {
            method.invoke(contribution, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void show(String title, Runnable onClose) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (JComponent component : components.values()) {
            component.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            panel.add(component);
        }
        JFrame frame = new JFrame(title);
        frame.add(panel, BorderLayout.NORTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onClose.run();
            }
        });
        // Shows the page in a window of its own, unlike PolyScope, which shows it inside its
        // installation screen.
        frame.setSize(700, 500);
        frame.setVisible(true);
    }

    private static class LabelWrapper implements LabelComponent {

        private final JLabel label;

        LabelWrapper(JLabel label) {
            this.label = label;
        }

        @Override
        public void setText(String text) {
            label.setText(text);
        }

        @Override
        public String getText() {
            return label.getText();
        }

        @Override
        public void setImage(Image image) {
            label.setIcon(image == null ? null : new ImageIcon(image));
        }

        @Override
        public boolean isVisible() {
            return label.isVisible();
        }

        @Override
        public void setVisible(boolean visible) {
            label.setVisible(visible);
        }
    }

    private static class Button implements InputButton {

        private final JButton button;

        Button(JButton button) {
            this.button = button;
        }

        @Override
        public void setText(String text) {
            button.setText(text);
        }

        @Override
        public void setEnabled(boolean enabled) {
            button.setEnabled(enabled);
        }
    }

    private static class DropDown implements SelectDropDownList {

        private final JComboBox<Object> combo;
        private boolean setting;

        DropDown(JComboBox<Object> combo) {
            this.combo = combo;
        }

        @Override
        public void setItems(List<?> items) {
            setting = true;
            combo.removeAllItems();
            for (Object item : items) {
                combo.addItem(item);
            }
            setting = false;
        }

        @Override
        public void selectItem(Object item) {
            setting = true;
            combo.setSelectedItem(item);
            setting = false;
        }

        @Override
        public Object getSelectedItem() {
            return combo.getSelectedItem();
        }

        @Override
        public int getItemCount() {
            return combo.getItemCount();
        }

        @Override
        public boolean isEnabled() {
            return combo.isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
            combo.setEnabled(enabled);
        }
    }
}
