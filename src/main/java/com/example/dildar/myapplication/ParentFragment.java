package com.example.dildar.myapplication;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.example.dildar.myapplication.Files.onClick;
import com.example.dildar.myapplication.Files.view_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * Base of the app's fragments. initAnnotation binds each @view_2 field to the view of mFragView whose
 * id name is the field's name (or whose id is the annotation's value) and makes each @onClick method
 * the click handler of the view whose id name is the method's name.
 */
public class ParentFragment extends AppCompatDialogFragment {

    public View mFragView;

    public void initAnnotation(Object fragment) {
        String packageName = requireContext().getPackageName();
        try {
            for (Field field : fragment.getClass().getDeclaredFields()) {
                view_2 annotation = field.getAnnotation(view_2.class);
                if (annotation == null)
                    continue;
                int id = annotation.value() != -1 ? annotation.value()
                        : getResources().getIdentifier(field.getName(), "id", packageName);
                field.setAccessible(true);
                field.set(fragment, mFragView.findViewById(id));
            }
        } catch (IllegalAccessException e) {
            Log.e("initAnnotation", "cannot bind views", e);
        }
        for (Method method : fragment.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(onClick.class))
                continue;
            View view = mFragView.findViewById(getResources().getIdentifier(method.getName(), "id", packageName));
            if (view == null)
                continue;
            method.setAccessible(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        method.invoke(fragment);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    public void showToast(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
