package com.raldetia.sdk.tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;

/**
 * Beans to JSON and back on org.json. Keys are named like the bean's fields, inherited ones too.
 */
public class JSONHelper {

	/**
	 * A nested bean and a map become JSON objects; null fields are left out.
	 */
	public static String toJSON(Object _obj){
		return toJSONObject(_obj).toString();
	}

	private static JSONObject toJSONObject(Object _obj){
		JSONObject _jo=new JSONObject();
		try {
			for(Field _field:getFields(_obj.getClass())){
				Object _value=_field.get(_obj);
				if(_value instanceof Map)
					_value=new JSONObject((Map<?, ?>)_value);
				else if(_value!=null && !(_value instanceof String || _value instanceof Number || _value instanceof Boolean))
					_value=toJSONObject(_value);
				_jo.put(_field.getName(), _value);
			}
		} catch (ReflectiveOperationException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return _jo;
	}

	public static <T> T parseObject(String _str,Class<T> _class) throws JSONException{
		return parseObjectWithJo(new JSONObject(_str), _class);
	}

	/**
	 * Fills the int and String fields whose names are keys of the object. A null object gives an
	 * empty bean.
	 */
	public static <T> T parseObjectWithJo(JSONObject _jo,Class<T> _class) throws JSONException{
		try {
			T _obj=_class.getDeclaredConstructor().newInstance();
			for(Field _field:getFields(_class)){
				String _name=_field.getName();
				if(_jo!=null && _jo.has(_name))
					_field.set(_obj, _field.getType()==int.class?_jo.getInt(_name):_jo.getString(_name));
			}
			return _obj;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The instance fields of the class and its superclasses, less those a compiler or tool added.
	 */
	private static ArrayList<Field> getFields(Class<?> _class){
		ArrayList<Field> _fields=new ArrayList<Field>();
		for(;_class!=Object.class;_class=_class.getSuperclass()){
			for(Field _field:_class.getDeclaredFields()){
				if(!Modifier.isStatic(_field.getModifiers()) && !_field.isSynthetic()){
					_field.setAccessible(true);
					_fields.add(_field);
				}
			}
		}
		return _fields;
	}
}
